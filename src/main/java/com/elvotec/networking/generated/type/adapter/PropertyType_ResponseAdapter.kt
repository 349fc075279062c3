/*
 * Converts PropertyType to and from a JSON string: it reads the next string and looks it up with
 * safeValueOf, and writes rawValue back.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.PropertyType

object PropertyType_ResponseAdapter : Adapter<PropertyType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyType {
    // The !! makes a null from nextString throw NullPointerException instead of reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return PropertyType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PropertyType,
  ) {
    writer.value(value.rawValue)
  }
}
