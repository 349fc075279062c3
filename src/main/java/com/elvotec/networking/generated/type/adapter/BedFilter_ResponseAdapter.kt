/*
 * Reads a BedFilter from a single JSON string token through BedFilter.safeValueOf, and writes it
 * back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.BedFilter

object BedFilter_ResponseAdapter : Adapter<BedFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BedFilter {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return BedFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BedFilter,
  ) {
    writer.value(value.rawValue)
  }
}
