/*
 * Reads a PetPolicyIds from a single JSON string token through PetPolicyIds.safeValueOf, and
 * writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.PetPolicyIds

object PetPolicyIds_ResponseAdapter : Adapter<PetPolicyIds> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PetPolicyIds {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return PetPolicyIds.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PetPolicyIds,
  ) {
    writer.value(value.rawValue)
  }
}
