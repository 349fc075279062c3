/*
 * Writes the password-reset mutation's single variable, email, as a required string field into the
 * caller's open JSON object. The key is written on every call, and withDefaultValues is ignored.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.UserResetPasswordMutation

object UserResetPasswordMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserResetPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
