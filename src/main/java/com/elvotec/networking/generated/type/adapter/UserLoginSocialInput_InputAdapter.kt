/*
 * Writes the social login input into an opened JSON object. token, zutronId and provider are
 * always written, and firstName and lastName only when present. Reading one always throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.UserLoginSocialInput

object UserLoginSocialInput_InputAdapter : Adapter<UserLoginSocialInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginSocialInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserLoginSocialInput,
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
    writer.name("provider")
    // provider uses SocialLoginProvider_ResponseAdapter, which writes the enum's rawValue as a
    // JSON string.
    SocialLoginProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.provider)
    // NullableStringAdapter makes Present(null) write "firstName": null, which differs from
    // Absent, where neither the name nor the value appears. For example, firstName = Present("A")
    // with lastName absent writes only firstName of the two.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
  }
}
