/*
 * Reads a LeadOccupants from a single JSON string token through LeadOccupants.safeValueOf, and
 * writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadOccupants

object LeadOccupants_ResponseAdapter : Adapter<LeadOccupants> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadOccupants {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return LeadOccupants.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadOccupants,
  ) {
    writer.value(value.rawValue)
  }
}
