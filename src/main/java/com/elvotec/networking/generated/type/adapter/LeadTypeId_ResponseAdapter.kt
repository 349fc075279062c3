/*
 * Reads a LeadTypeId from a single JSON string token through LeadTypeId.safeValueOf, and writes it
 * back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadTypeId

object LeadTypeId_ResponseAdapter : Adapter<LeadTypeId> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadTypeId {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return LeadTypeId.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadTypeId,
  ) {
    writer.value(value.rawValue)
  }
}
