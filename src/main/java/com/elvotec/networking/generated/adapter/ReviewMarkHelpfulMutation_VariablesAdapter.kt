/*
 * Writes the mark-helpful mutation's only variable, input, as a nested JSON object. The variable
 * is not Optional, so the key is always present.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewMarkHelpfulMutation
import com.elvotec.networking.generated.type.adapter.MarkHelpfulInput_InputAdapter

object ReviewMarkHelpfulMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReviewMarkHelpfulMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // Without obj(), the input's fields would be written without surrounding braces.
    MarkHelpfulInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
