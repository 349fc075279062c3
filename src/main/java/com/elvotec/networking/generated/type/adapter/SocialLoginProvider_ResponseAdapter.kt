/*
 * Converts SocialLoginProvider to and from one JSON string. It reads through safeValueOf and
 * writes rawValue; UserLoginSocialInput_InputAdapter also uses it to write the provider field.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.SocialLoginProvider

object SocialLoginProvider_ResponseAdapter : Adapter<SocialLoginProvider> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialLoginProvider {
    // The !! throws NullPointerException if nextString returns null.
    val rawValue = reader.nextString()!!
    return SocialLoginProvider.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialLoginProvider,
  ) {
    writer.value(value.rawValue)
  }
}
