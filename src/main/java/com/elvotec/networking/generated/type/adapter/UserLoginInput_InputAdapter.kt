/*
 * Writes the login input into a JSON object the caller has opened: email, password and zutronId,
 * each a required string, in that order. fromJson throws, because this type is only sent.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.UserLoginInput

object UserLoginInput_InputAdapter : Adapter<UserLoginInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserLoginInput,
  ) {
    // Values go to StringAdapter as given, so an empty string is still written as "" and is not
    // left out.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
  }
}
