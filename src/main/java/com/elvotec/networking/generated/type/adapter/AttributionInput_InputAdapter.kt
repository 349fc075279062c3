package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.AttributionInput

// @generated
// This file was automatically generated and should not be edited.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments")
public object AttributionInput_InputAdapter : Adapter<AttributionInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AttributionInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AttributionInput,
  ) {
    if (value.brand is Optional.Present) {
      writer.name("brand")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.brand)
    }
    if (value.device is Optional.Present) {
      writer.name("device")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.device)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.traffic is Optional.Present) {
      writer.name("traffic")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.traffic)
    }
    if (value.pageType is Optional.Present) {
      writer.name("pageType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageType)
    }
    if (value.utmSource is Optional.Present) {
      writer.name("utmSource")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.utmSource)
    }
    if (value.utmMedium is Optional.Present) {
      writer.name("utmMedium")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.utmMedium)
    }
    if (value.utmCampaign is Optional.Present) {
      writer.name("utmCampaign")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.utmCampaign)
    }
    if (value.utmTerm is Optional.Present) {
      writer.name("utmTerm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.utmTerm)
    }
    if (value.keywords is Optional.Present) {
      writer.name("keywords")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.keywords)
    }
    if (value.campaign is Optional.Present) {
      writer.name("campaign")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.campaign)
    }
    if (value.campaignId is Optional.Present) {
      writer.name("campaignId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.campaignId)
    }
    if (value.gclid is Optional.Present) {
      writer.name("gclid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gclid)
    }
    if (value.gaSessionId is Optional.Present) {
      writer.name("gaSessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gaSessionId)
    }
    if (value.fbclid is Optional.Present) {
      writer.name("fbclid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fbclid)
    }
    if (value.msclkid is Optional.Present) {
      writer.name("msclkid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.msclkid)
    }
    if (value.fbc is Optional.Present) {
      writer.name("fbc")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fbc)
    }
    if (value.fbp is Optional.Present) {
      writer.name("fbp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fbp)
    }
    if (value.environment is Optional.Present) {
      writer.name("environment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.environment)
    }
    if (value.firebaseAppId is Optional.Present) {
      writer.name("firebaseAppId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firebaseAppId)
    }
    if (value.gaAppInstanceId is Optional.Present) {
      writer.name("gaAppInstanceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.gaAppInstanceId)
    }
    if (value.gaClientId is Optional.Present) {
      writer.name("gaClientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gaClientId)
    }
    if (value.visitId is Optional.Present) {
      writer.name("visitId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.visitId)
    }
  }
}
