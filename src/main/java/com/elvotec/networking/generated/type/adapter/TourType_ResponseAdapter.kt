/*
 * Converts TourType to and from one JSON string, using safeValueOf when reading and rawValue when
 * writing. ScheduleTourInput_InputAdapter writes its type field through it.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.TourType

object TourType_ResponseAdapter : Adapter<TourType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TourType {
    // The !! throws NullPointerException if nextString returns null.
    val rawValue = reader.nextString()!!
    return TourType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TourType,
  ) {
    writer.value(value.rawValue)
  }
}
