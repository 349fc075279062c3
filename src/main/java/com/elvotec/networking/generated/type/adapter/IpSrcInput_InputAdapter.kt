/*
 * Serialises an IpSrcInput as two required string fields, ip and then source, while decoding
 * throws IllegalStateException because the type is input-only.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.IpSrcInput

object IpSrcInput_InputAdapter : Adapter<IpSrcInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IpSrcInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IpSrcInput,
  ) {
    // Neither field is Optional, so both names are written on every call in this fixed order.
    writer.name("ip")
    StringAdapter.toJson(writer, customScalarAdapters, value.ip)
    writer.name("source")
    StringAdapter.toJson(writer, customScalarAdapters, value.source)
  }
}
