/*
 * Writes a UserUpdateInput as the fields of a JSON object opened by the caller. Only zutronId is
 * required. email, givenName, familyName and renterCard are each written only when
 * Optional.Present, so a request carries just the fields that were set. Reading throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.UserUpdateInput

object UserUpdateInput_InputAdapter : Adapter<UserUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserUpdateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserUpdateInput,
  ) {
    // Compared with the create input, these name and email fields are nullable Optionals. Absent
    // leaves the key out, and Present(null) writes "email": null.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)
    }
    if (value.givenName is Optional.Present) {
      writer.name("givenName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.givenName)
    }
    if (value.familyName is Optional.Present) {
      writer.name("familyName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.familyName)
    }
    // zutronId is written unconditionally, between the optional name fields and renterCard.
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    // renterCard uses the same obj().nullable().present() chain as in the create input, producing
    // either a nested object or null.
    if (value.renterCard is Optional.Present) {
      writer.name("renterCard")
      RenterCardInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.renterCard)
    }
  }
}
