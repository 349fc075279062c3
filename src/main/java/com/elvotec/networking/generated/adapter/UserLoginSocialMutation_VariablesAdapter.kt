/*
 * Writes the social-login mutation's variables on every call and in this order: a nested input
 * object, a useOptimizedPhotos boolean and a sessionId string.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserLoginSocialMutation
import com.elvotec.networking.generated.type.adapter.UserLoginSocialInput_InputAdapter

object UserLoginSocialMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserLoginSocialMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() frames the input fields as their own object; withDefaultValues is not forwarded to the
    // input adapter.
    UserLoginSocialInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
