/*
 * Converts UserEventLeadType to and from one JSON string: reading passes the string to
 * safeValueOf, and writing emits rawValue.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.UserEventLeadType

object UserEventLeadType_ResponseAdapter : Adapter<UserEventLeadType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserEventLeadType {
    // The !! throws NullPointerException before safeValueOf if nextString returns null.
    val rawValue = reader.nextString()!!
    return UserEventLeadType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserEventLeadType,
  ) {
    writer.value(value.rawValue)
  }
}
