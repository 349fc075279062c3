/*
 * Reads a LeadPets from a single JSON string through LeadPets.safeValueOf and writes it back as
 * its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.LeadPets

object LeadPets_ResponseAdapter : Adapter<LeadPets> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadPets {
    // The !! turns a null result from nextString into a NullPointerException instead of passing
    // null on.
    val rawValue = reader.nextString()!!
    return LeadPets.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadPets,
  ) {
    writer.value(value.rawValue)
  }
}
