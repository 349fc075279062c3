/*
 * Serializes a ScheduleTourWithLeadInput into JSON for a GraphQL request, writing one named field
 * after another. Required fields are written unconditionally, each through the adapter for its
 * type. Every field held in an Optional is written only when it is Optional.Present, so an Absent
 * field leaves no key at all. Nested objects and enum-like values go through other adapters in
 * this package, such as the one for LeadFacebookEventInput. Reading is not supported, so values of
 * this type only go from client to server.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.ScheduleTourWithLeadInput

/**
 * Stateless singleton. toJson writes only names and values and never opens or closes an object, so
 * the caller must wrap the output in the enclosing JSON object.
 */
object ScheduleTourWithLeadInput_InputAdapter : Adapter<ScheduleTourWithLeadInput> {
  /**
   * Always throws, because an input type has no response form and parsing one is a misuse of this
   * adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleTourWithLeadInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleTourWithLeadInput
  ) {
    // Keys are emitted in the order of these statements. date, email, firstName, lastName,
    // listingId, moveInDate, phone, preferredMethod, smsOptIn, type, device, leadTypeId and
    // website are always written. date goes through AnyAdapter, so its runtime type decides how it
    // appears in the JSON.
    writer.name("date")
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    // Each optional field follows one pattern. Absent skips the key entirely, while Present(null)
    // still writes the key with an explicit JSON null, so the server can tell "not sent" from
    // "sent as null". For example, Optional.Present(null) writes "disclaimer": null, and
    // Optional.Absent writes nothing.
    if (value.disclaimer is com.apollographql.apollo.api.Optional.Present) {
      writer.name("disclaimer")
      // present() unwraps the Optional.Present so that the nullable string adapter receives the
      // inner String?.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.disclaimer)
    }
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.fbData is com.apollographql.apollo.api.Optional.Present) {
      writer.name("fbData")
      // Read this adapter chain from the inside out. obj() writes the nested object with its own
      // braces, nullable() accepts a null payload, and present() unwraps the Optional.
      LeadFacebookEventInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.fbData)
    }
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    if (value.message is com.apollographql.apollo.api.Optional.Present) {
      writer.name("message")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }
    writer.name("moveInDate")
    // Like date, moveInDate is untyped and is written through AnyAdapter as it stands.
    AnyAdapter.toJson(writer, customScalarAdapters, value.moveInDate)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("preferredMethod")
    // preferredMethod, type and leadTypeId are written through the adapters for their own types
    // rather than as plain strings.
    PreferredContactMethod_ResponseAdapter.toJson(writer, customScalarAdapters, value.preferredMethod)
    if (value.referrer is com.apollographql.apollo.api.Optional.Present) {
      writer.name("referrer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.referrer)
    }
    writer.name("smsOptIn")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.smsOptIn)
    writer.name("type")
    TourType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.udrTestMode is com.apollographql.apollo.api.Optional.Present) {
      writer.name("udrTestMode")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.udrTestMode)
    }
    if (value.agentGuidedTour is com.apollographql.apollo.api.Optional.Present) {
      writer.name("agentGuidedTour")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.agentGuidedTour)
    }
    writer.name("device")
    StringAdapter.toJson(writer, customScalarAdapters, value.device)
    writer.name("leadTypeId")
    LeadTypeId_ResponseAdapter.toJson(writer, customScalarAdapters, value.leadTypeId)
    if (value.name is com.apollographql.apollo.api.Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.selfGuidedTour is com.apollographql.apollo.api.Optional.Present) {
      writer.name("selfGuidedTour")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.selfGuidedTour)
    }
    if (value.applicationOptIn is com.apollographql.apollo.api.Optional.Present) {
      writer.name("applicationOptIn")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.applicationOptIn)
    }
    if (value.tourRequest is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tourRequest")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tourRequest)
    }
    if (value.videoCallTour is com.apollographql.apollo.api.Optional.Present) {
      writer.name("videoCallTour")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.videoCallTour)
    }
    writer.name("website")
    StringAdapter.toJson(writer, customScalarAdapters, value.website)
    if (value.tourDateTime is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tourDateTime")
      // tourDateTime is the only optional field with an untyped value. For Present(null),
      // NullableAnyAdapter writes a JSON null.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.tourDateTime)
    }
    if (value.tourProvider is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tourProvider")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourProvider)
    }
    if (value.tourPropertyId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tourPropertyId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourPropertyId)
    }
    if (value.tourId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tourId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourId)
    }
    if (value.campaignId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("campaignId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.campaignId)
    }
    if (value.context is com.apollographql.apollo.api.Optional.Present) {
      writer.name("context")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.context)
    }
    if (value.datasource is com.apollographql.apollo.api.Optional.Present) {
      writer.name("datasource")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.datasource)
    }
    if (value.efId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("efId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.efId)
    }
    if (value.evTransId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("evTransId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.evTransId)
    }
    if (value.marketCode is com.apollographql.apollo.api.Optional.Present) {
      writer.name("marketCode")
      // marketCode is the only optional integer, and a present value is written as a JSON number.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.marketCode)
    }
    if (value.optInNewsLetter is com.apollographql.apollo.api.Optional.Present) {
      writer.name("optInNewsLetter")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.optInNewsLetter)
    }
    if (value.pageType is com.apollographql.apollo.api.Optional.Present) {
      writer.name("pageType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageType)
    }
    if (value.refinements is com.apollographql.apollo.api.Optional.Present) {
      writer.name("refinements")
      // The list elements must be non-null strings; only the list as a whole may be null. For
      // example, Present(listOf("a", "b")) writes ["a","b"], and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.refinements)
    }
    if (value.searchCity is com.apollographql.apollo.api.Optional.Present) {
      writer.name("searchCity")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchCity)
    }
    if (value.searchState is com.apollographql.apollo.api.Optional.Present) {
      writer.name("searchState")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchState)
    }
    if (value.searchZip is com.apollographql.apollo.api.Optional.Present) {
      writer.name("searchZip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchZip)
    }
    if (value.sessionId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionId)
    }
    if (value.smsConsentEntities is com.apollographql.apollo.api.Optional.Present) {
      writer.name("smsConsentEntities")
      // Unlike refinements, smsConsentEntities is a single nullable string, not a list.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.smsConsentEntities)
    }
    if (value.sort is com.apollographql.apollo.api.Optional.Present) {
      writer.name("sort")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.taggingHitId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("taggingHitId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.taggingHitId)
    }
    if (value.tplSource is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tplSource")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tplSource)
    }
    // tvisit is the last key written. No closing brace follows, because the caller owns the
    // enclosing object.
    if (value.tvisit is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tvisit")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tvisit)
    }
  }
}
