/*
 * Writes the remove-saved-listing mutation's listingId and zutronId variables as required string
 * fields into the caller's open JSON object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.UserRemoveSavedListingMutation

object UserRemoveSavedListingMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserRemoveSavedListingMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Both keys are written unconditionally because neither variable is wrapped in Optional;
    // withDefaultValues is ignored.
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
  }
}
