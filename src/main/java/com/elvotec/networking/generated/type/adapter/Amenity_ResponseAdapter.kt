/*
 * Reads an Amenity from a single JSON string through Amenity.safeValueOf and writes it back as its
 * rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.Amenity

object Amenity_ResponseAdapter : Adapter<Amenity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Amenity {
    // The !! turns a null result from nextString into a NullPointerException instead of passing
    // null on.
    val rawValue = reader.nextString()!!
    return Amenity.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Amenity,
  ) {
    writer.value(value.rawValue)
  }
}
