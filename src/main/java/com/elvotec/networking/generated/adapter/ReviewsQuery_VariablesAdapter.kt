/*
 * Writes the reviews query's single variable, input, as a nested JSON object on every call;
 * withDefaultValues is not used.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewsQuery
import com.elvotec.networking.generated.type.adapter.ReviewsInput_InputAdapter

object ReviewsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReviewsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() supplies the begin and end of the nested object around the input's fields.
    ReviewsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
