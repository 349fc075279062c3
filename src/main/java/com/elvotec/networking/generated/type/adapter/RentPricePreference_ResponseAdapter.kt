/*
 * Converts RentPricePreference to and from one JSON string, using safeValueOf when reading and
 * rawValue when writing.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.RentPricePreference

object RentPricePreference_ResponseAdapter : Adapter<RentPricePreference> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RentPricePreference {
    // The !! throws NullPointerException when nextString yields null.
    val rawValue = reader.nextString()!!
    return RentPricePreference.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RentPricePreference,
  ) {
    // Only the value is written; the caller must already have written any field name.
    writer.value(value.rawValue)
  }
}
