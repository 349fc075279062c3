/*
 * Converts PreferredContactMethod to and from a single JSON string, reading it through safeValueOf
 * and writing it as the value's rawValue.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.PreferredContactMethod

object PreferredContactMethod_ResponseAdapter : Adapter<PreferredContactMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredContactMethod {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never receives
    // null.
    val rawValue = reader.nextString()!!
    return PreferredContactMethod.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredContactMethod,
  ) {
    writer.value(value.rawValue)
  }
}
