/*
 * Reads a BathFilter from a single JSON string token through BathFilter.safeValueOf, and writes it
 * back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.BathFilter

object BathFilter_ResponseAdapter : Adapter<BathFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BathFilter {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return BathFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BathFilter,
  ) {
    writer.value(value.rawValue)
  }
}
