/*
 * Writes the push-activity mutation's required input variable into the caller's open JSON object
 * as a nested object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SendPushActivityMutation
import com.elvotec.networking.generated.type.adapter.PushActivityInput_InputAdapter

object SendPushActivityMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SendPushActivityMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // The input value is passed straight to the wrapped adapter; no presence check is made because
    // input is not Optional.
    PushActivityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
