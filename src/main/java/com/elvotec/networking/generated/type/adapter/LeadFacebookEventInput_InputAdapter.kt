package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.LeadFacebookEventInput

// @generated
// This file was automatically generated and should not be edited.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments")
public object LeadFacebookEventInput_InputAdapter : Adapter<LeadFacebookEventInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeadFacebookEventInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadFacebookEventInput,
  ) {
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    writer.name("eventType")
    UserEventType_ResponseAdapter.toJson(writer, customScalarAdapters, value.eventType)
    if (value.evTransId is Optional.Present) {
      writer.name("evTransId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.evTransId)
    }
    writer.name("ipSrc")
    IpSrcInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.ipSrc)
    if (value.leadType is Optional.Present) {
      writer.name("leadType")
      UserEventLeadType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.leadType)
    }
    if (value.listingId is Optional.Present) {
      writer.name("listingId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.listingId)
    }
    if (value.listingRevenue is Optional.Present) {
      writer.name("listingRevenue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.listingRevenue)
    }
    if (value.testEventId is Optional.Present) {
      writer.name("testEventId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.testEventId)
    }
    writer.name("userAgent")
    StringAdapter.toJson(writer, customScalarAdapters, value.userAgent)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
