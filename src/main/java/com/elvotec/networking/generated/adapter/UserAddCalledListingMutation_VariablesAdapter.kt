/*
 * Writes the called-listing mutation's two required string variables, listingId then zutronId,
 * into the caller's open JSON object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.UserAddCalledListingMutation

object UserAddCalledListingMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserAddCalledListingMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Both keys are written on every call. withDefaultValues has no effect because neither
    // variable is Optional.
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
  }
}
