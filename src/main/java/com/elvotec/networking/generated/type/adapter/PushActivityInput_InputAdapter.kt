/*
 * Writes a PushActivityInput as JSON name/value pairs and cannot read one, since fromJson always
 * throws. It mixes two kinds of field. email, sfmcDeviceId, firstName and lastName are Optional
 * and are written only when Present. zutronId, listingId, registered and type are written on every
 * call with non-null adapters.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.PushActivityInput

// This file was automatically generated
public object PushActivityInput_InputAdapter : Adapter<PushActivityInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushActivityInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushActivityInput,
  ) {
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)
    }
    // This is a required field. It is written unconditionally with StringAdapter, so the value
    // must be a non-null String, and there is no Absent case to skip.
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
    if (value.sfmcDeviceId is Optional.Present) {
      writer.name("sfmcDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sfmcDeviceId)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    // From here on every key is required, so each payload ends with listingId, registered and type
    // in this order.
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    // registered is a required Boolean, so false is still written as false rather than omitted.
    writer.name("registered")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.registered)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
