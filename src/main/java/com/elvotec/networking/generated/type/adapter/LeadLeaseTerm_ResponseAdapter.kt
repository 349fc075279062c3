/*
 * Reads a LeadLeaseTerm from a single JSON string token through LeadLeaseTerm.safeValueOf, and
 * writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadLeaseTerm

object LeadLeaseTerm_ResponseAdapter : Adapter<LeadLeaseTerm> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadLeaseTerm {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return LeadLeaseTerm.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadLeaseTerm,
  ) {
    writer.value(value.rawValue)
  }
}
