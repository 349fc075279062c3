/*
 * Writes the push-opened input's fields into an object the caller has opened. campaignId (an
 * integer) and messageId (a string) are always written, and templateId only when present. fromJson
 * always throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.RecordPushNotificationOpenedInput

object RecordPushNotificationOpenedInput_InputAdapter : Adapter<RecordPushNotificationOpenedInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordPushNotificationOpenedInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecordPushNotificationOpenedInput,
  ) {
    // Each writer.name call is paired with the adapter call after it, and the order of these pairs
    // sets the order of keys in the JSON.
    writer.name("campaignId")
    IntAdapter.toJson(writer, customScalarAdapters, value.campaignId)
    writer.name("messageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageId)
    // An absent templateId is omitted rather than written as null. IntAdapter.present() takes the
    // non-null Int out of Optional.Present.
    if (value.templateId is Optional.Present) {
      writer.name("templateId")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.templateId)
    }
  }
}
