/*
 * Writes the user-update mutation's only variable, input, as a nested JSON object under "input" on
 * every call.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserUpdateMutation
import com.elvotec.networking.generated.type.adapter.UserUpdateInput_InputAdapter

object UserUpdateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserUpdateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() adds the object's braces around the fields the input adapter writes.
    UserUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
