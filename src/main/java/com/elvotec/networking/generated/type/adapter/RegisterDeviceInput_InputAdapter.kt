/*
 * Writes a RegisterDeviceInput as six JSON name/value pairs, all of them required. Every field is
 * therefore written on each call, with no Optional checks. fromJson always throws because the
 * adapter only writes.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.RegisterDeviceInput

// This file was automatically generated
public object RegisterDeviceInput_InputAdapter : Adapter<RegisterDeviceInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterDeviceInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterDeviceInput,
  ) {
    writer.name("appName")
    StringAdapter.toJson(writer, customScalarAdapters, value.appName)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    writer.name("os")
    StringAdapter.toJson(writer, customScalarAdapters, value.os)
    writer.name("osVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)
    writer.name("platform")
    // platform is the only field not written by StringAdapter; its encoding is left to
    // DevicePlatform_ResponseAdapter. That adapter is used without nullable(), so a value must
    // always be supplied.
    DevicePlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
