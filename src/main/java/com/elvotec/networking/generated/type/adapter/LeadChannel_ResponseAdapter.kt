/*
 * Reads a LeadChannel from a single JSON string token through LeadChannel.safeValueOf, and writes
 * it back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadChannel

object LeadChannel_ResponseAdapter : Adapter<LeadChannel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadChannel {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return LeadChannel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadChannel,
  ) {
    writer.value(value.rawValue)
  }
}
