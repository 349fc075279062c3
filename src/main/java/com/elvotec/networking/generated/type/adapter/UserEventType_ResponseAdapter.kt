/*
 * Converts UserEventType to and from one JSON string: reading looks the string up with
 * safeValueOf, and writing emits rawValue.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.UserEventType

object UserEventType_ResponseAdapter : Adapter<UserEventType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserEventType {
    // The !! makes a null from nextString throw NullPointerException.
    val rawValue = reader.nextString()!!
    return UserEventType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserEventType,
  ) {
    writer.value(value.rawValue)
  }
}
