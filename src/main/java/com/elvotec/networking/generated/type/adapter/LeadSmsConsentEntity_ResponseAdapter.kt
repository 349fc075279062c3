/*
 * Reads a LeadSmsConsentEntity from a single JSON string token through
 * LeadSmsConsentEntity.safeValueOf, and writes a value back out as its rawValue string, not its
 * constant name.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadSmsConsentEntity

object LeadSmsConsentEntity_ResponseAdapter : Adapter<LeadSmsConsentEntity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadSmsConsentEntity {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return LeadSmsConsentEntity.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadSmsConsentEntity,
  ) {
    writer.value(value.rawValue)
  }
}
