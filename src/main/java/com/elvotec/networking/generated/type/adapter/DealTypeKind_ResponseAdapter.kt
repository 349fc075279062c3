/*
 * Reads a DealTypeKind from a single JSON string token through DealTypeKind.safeValueOf, and
 * writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.DealTypeKind

object DealTypeKind_ResponseAdapter : Adapter<DealTypeKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DealTypeKind {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return DealTypeKind.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DealTypeKind,
  ) {
    writer.value(value.rawValue)
  }
}
