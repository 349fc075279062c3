/*
 * Writes a CurrentLocationNameInput as JSON fields, emitting city and stateAbbr only when each one
 * is Optional.Present, while any attempt to read one throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.CurrentLocationNameInput

object CurrentLocationNameInput_InputAdapter : Adapter<CurrentLocationNameInput> {
  /**
   * This adapter only serialises, so every fromJson call throws IllegalStateException at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentLocationNameInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentLocationNameInput,
  ) {
    // Checking for Present before calling writer.name keeps an Absent field out of the object
    // completely, so no name is left without a value.
    if (value.city is Optional.Present) {
      writer.name("city")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.stateAbbr is Optional.Present) {
      writer.name("stateAbbr")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.stateAbbr)
    }
  }
}
