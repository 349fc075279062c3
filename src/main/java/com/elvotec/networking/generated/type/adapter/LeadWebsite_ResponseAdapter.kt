/*
 * Reads a LeadWebsite from a single JSON string token through LeadWebsite.safeValueOf, and writes
 * it back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadWebsite

object LeadWebsite_ResponseAdapter : Adapter<LeadWebsite> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadWebsite {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return LeadWebsite.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadWebsite,
  ) {
    writer.value(value.rawValue)
  }
}
