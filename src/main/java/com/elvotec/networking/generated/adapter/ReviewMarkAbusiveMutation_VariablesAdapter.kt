/*
 * Writes the mark-abusive mutation's only variable, a required input object, into the caller's
 * open JSON object; the key is emitted on every call.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewMarkAbusiveMutation
import com.elvotec.networking.generated.type.adapter.MarkAbusiveInput_InputAdapter

object ReviewMarkAbusiveMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReviewMarkAbusiveMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // The obj() wrapper writes the braces, and the input adapter writes only the inner fields.
    MarkAbusiveInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
