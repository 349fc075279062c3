/*
 * Reads a LeadTour from a single JSON string through LeadTour.safeValueOf and writes it back as
 * its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadTour

object LeadTour_ResponseAdapter : Adapter<LeadTour> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadTour {
    // The !! turns a null result from nextString into a NullPointerException instead of passing
    // null on.
    val rawValue = reader.nextString()!!
    return LeadTour.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadTour,
  ) {
    writer.value(value.rawValue)
  }
}
