/*
 * Writes the user-create mutation's variables: the input object nested under "input", then
 * useOptimizedPhotos and sessionId, all three on every call.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserCreateMutation
import com.elvotec.networking.generated.type.adapter.UserCreateInput_InputAdapter

object UserCreateMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserCreateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() opens and closes the nested object, so the names that follow land back in the outer
    // variables object.
    UserCreateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
