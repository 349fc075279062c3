/*
 * Reads a ListingSort from a single JSON string token through ListingSort.safeValueOf, and writes
 * it back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.ListingSort

object ListingSort_ResponseAdapter : Adapter<ListingSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingSort {
    // If nextString yields null, the !! throws a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return ListingSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListingSort,
  ) {
    writer.value(value.rawValue)
  }
}
