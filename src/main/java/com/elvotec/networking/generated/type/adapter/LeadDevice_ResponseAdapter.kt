/*
 * Reads a LeadDevice from a single JSON string token through LeadDevice.safeValueOf, and writes it
 * back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadDevice

object LeadDevice_ResponseAdapter : Adapter<LeadDevice> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadDevice {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return LeadDevice.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadDevice,
  ) {
    writer.value(value.rawValue)
  }
}
