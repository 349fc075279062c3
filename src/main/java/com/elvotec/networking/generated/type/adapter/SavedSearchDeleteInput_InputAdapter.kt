/*
 * Writes the fields of a SavedSearchDeleteInput into a JSON object the caller has opened. The two
 * identifying fields are written on every call, and email and sfmcDeviceId only when they are
 * Optional.Present; fromJson throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.SavedSearchDeleteInput

object SavedSearchDeleteInput_InputAdapter : Adapter<SavedSearchDeleteInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedSearchDeleteInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavedSearchDeleteInput,
  ) {
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    writer.name("savedSearchId")
    // IntAdapter writes savedSearchId as a JSON number, so 42 becomes "savedSearchId": 42, not a
    // string.
    IntAdapter.toJson(writer, customScalarAdapters, value.savedSearchId)

    // Absent omits the key, while Present(null) writes an explicit null.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)
    }
    if (value.sfmcDeviceId is Optional.Present) {
      writer.name("sfmcDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sfmcDeviceId)
    }
  }
}
