/*
 * Writes the review-listing mutation's single required variable, input, as a nested JSON object
 * under the key "input".
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewListingMutation
import com.elvotec.networking.generated.type.adapter.ListingReviewInput_InputAdapter

object ReviewListingMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReviewListingMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() makes the input adapter open and close its own JSON object around the input's fields.
    ListingReviewInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
