/*
 * Reads a LeadPreferredContact from a single JSON string token through
 * LeadPreferredContact.safeValueOf, and writes a value back out as its rawValue string, not its
 * constant name.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadPreferredContact

object LeadPreferredContact_ResponseAdapter : Adapter<LeadPreferredContact> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadPreferredContact {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return LeadPreferredContact.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadPreferredContact,
  ) {
    writer.value(value.rawValue)
  }
}
