/*
 * Reads a DevicePlatform from a single JSON string token through DevicePlatform.safeValueOf, and
 * writes a value back out as its rawValue string.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.DevicePlatform

object DevicePlatform_ResponseAdapter : Adapter<DevicePlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicePlatform {
    // If nextString yields null, the !! throws a NullPointerException before any lookup is made.
    val rawValue = reader.nextString()!!
    return DevicePlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DevicePlatform,
  ) {
    writer.value(value.rawValue)
  }
}
