/*
 * Reads a LocationSearchTypes value from a single JSON string token through
 * LocationSearchTypes.safeValueOf, and writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LocationSearchTypes

object LocationSearchTypes_ResponseAdapter : Adapter<LocationSearchTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchTypes {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return LocationSearchTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationSearchTypes,
  ) {
    writer.value(value.rawValue)
  }
}
