/*
 * Writes a UserCreateInput as the fields of a JSON object opened by the caller. Five required
 * strings are written in fixed order, then renterCard only when it is Optional.Present. fromJson
 * throws because the type is only sent.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.UserCreateInput

object UserCreateInput_InputAdapter : Adapter<UserCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCreateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserCreateInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("givenName")
    StringAdapter.toJson(writer, customScalarAdapters, value.givenName)

    writer.name("familyName")
    StringAdapter.toJson(writer, customScalarAdapters, value.familyName)

    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)

    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    // renterCard is nested. present() unwraps the Optional, nullable() writes null for
    // Present(null), and obj() wraps the bare fields from RenterCardInput_InputAdapter in their
    // own braces.
    if (value.renterCard is Optional.Present) {
      writer.name("renterCard")
      RenterCardInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.renterCard)
    }
  }
}
