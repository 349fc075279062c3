/*
 * Writes a SavedSearchUpdateInput as the bare fields of a JSON object the caller has opened.
 * zutronId and savedSearchId are sent on every call. Each of the other five fields is guarded by
 * its own Optional.Present check, so one update can carry any subset of them. fromJson throws,
 * since this type is written but never read.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.SavedSearchUpdateInput

object SavedSearchUpdateInput_InputAdapter : Adapter<SavedSearchUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedSearchUpdateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavedSearchUpdateInput,
  ) {
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    // savedSearchId goes out as a JSON number through IntAdapter.
    writer.name("savedSearchId")
    IntAdapter.toJson(writer, customScalarAdapters, value.savedSearchId)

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
    // Unlike the create input, where both notification flags are required Booleans, here they are
    // Optional nullable Booleans. Absent drops the key, and Present(null) sends
    // "notificationPush": null.
    if (value.notificationPush is Optional.Present) {
      writer.name("notificationPush")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.notificationPush)
    }
    if (value.notificationEmail is Optional.Present) {
      writer.name("notificationEmail")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.notificationEmail)
    }
    // name follows the same rule, so it can be sent as a string or an explicit null, or left out.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
  }
}
