/*
 * Writes a UserActivityInput as name/value pairs into a JSON object the caller has already opened.
 * Five fields are required and written on every call; firstName and lastName are written only when
 * Optional.Present. Reading throws, as this type only travels outward.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.UserActivityInput

object UserActivityInput_InputAdapter : Adapter<UserActivityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserActivityInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserActivityInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    // Absent omits the key entirely, while Present(null) is written as an explicit JSON null
    // through NullableStringAdapter.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)

    writer.name("registered")
    // registered is a required Boolean and is written as JSON true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.registered)

    // type is a plain String passed through StringAdapter, so its value is sent exactly as given,
    // with no enum mapping in this adapter.
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

  }
}
