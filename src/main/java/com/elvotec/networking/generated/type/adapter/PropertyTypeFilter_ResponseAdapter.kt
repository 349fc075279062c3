/*
 * Maps PropertyTypeFilter to and from one JSON string: reading passes the string to safeValueOf,
 * and writing emits the value's rawValue.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.PropertyTypeFilter

object PropertyTypeFilter_ResponseAdapter : Adapter<PropertyTypeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyTypeFilter {
    // A null from nextString fails at the !! with a NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return PropertyTypeFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PropertyTypeFilter,
  ) {
    writer.value(value.rawValue)
  }
}
