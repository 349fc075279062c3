/*
 * Writes the user-activity mutation's one variable, input, as a nested JSON object; it is required
 * and written on every call.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SendUserActivityMutation
import com.elvotec.networking.generated.type.adapter.UserActivityInput_InputAdapter

object SendUserActivityMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SendUserActivityMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() brackets the fields written by the input adapter with a begin-object and an
    // end-object.
    UserActivityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
