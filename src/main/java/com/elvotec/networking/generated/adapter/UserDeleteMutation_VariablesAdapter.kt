/*
 * Writes the user-delete mutation's single required variable, input, as a nested JSON object into
 * the caller's open object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserDeleteMutation
import com.elvotec.networking.generated.type.adapter.UserDeleteInput_InputAdapter

object UserDeleteMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserDeleteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // The key is always written because input is not Optional.
    UserDeleteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
