package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.LeadSubmissionInput

// @generated
// This file was automatically generated and should not be edited.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments")
public object LeadSubmissionInput_InputAdapter : Adapter<LeadSubmissionInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LeadSubmissionInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeadSubmissionInput,
  ) {
    if (value.applicationOptIn is Optional.Present) {
      writer.name("applicationOptIn")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.applicationOptIn)
    }
    if (value.baths is Optional.Present) {
      writer.name("baths")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.baths)
    }
    if (value.beds is Optional.Present) {
      writer.name("beds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.beds)
    }
    if (value.campaignId is Optional.Present) {
      writer.name("campaignId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.campaignId)
    }
    if (value.context is Optional.Present) {
      writer.name("context")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.context)
    }
    writer.name("device")
    LeadDevice_ResponseAdapter.toJson(writer, customScalarAdapters, value.device)
    if (value.endecaId is Optional.Present) {
      writer.name("endecaId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endecaId)
    }
    if (value.efId is Optional.Present) {
      writer.name("efId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.efId)
    }
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.emailConfirmation is Optional.Present) {
      writer.name("emailConfirmation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.emailConfirmation)
    }
    if (value.evTransId is Optional.Present) {
      writer.name("evTransId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.evTransId)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.fullName is Optional.Present) {
      writer.name("fullName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fullName)
    }
    if (value.ipAddress is Optional.Present) {
      writer.name("ipAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ipAddress)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if (value.leadTypeId is Optional.Present) {
      writer.name("leadTypeId")
      LeadChannel_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.leadTypeId)
    }
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    if (value.message is Optional.Present) {
      writer.name("message")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }
    writer.name("moveDate")
    AnyAdapter.toJson(writer, customScalarAdapters, value.moveDate)
    if (value.moveDatePreference is Optional.Present) {
      writer.name("moveDatePreference")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.moveDatePreference)
    }
    if (value.optInBrochure is Optional.Present) {
      writer.name("optInBrochure")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.optInBrochure)
    }
    if (value.optInNewsletter is Optional.Present) {
      writer.name("optInNewsletter")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.optInNewsletter)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.preferredMethodOfContact is Optional.Present) {
      writer.name("preferredMethodOfContact")
      LeadPreferredContact_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.preferredMethodOfContact)
    }
    if (value.priceRange is Optional.Present) {
      writer.name("priceRange")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.priceRange)
    }
    if (value.questionBeds is Optional.Present) {
      writer.name("questionBeds")
      BedFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.questionBeds)
    }
    if (value.questionIds is Optional.Present) {
      writer.name("questionIds")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.questionIds)
    }
    if (value.questionLeaseTerms is Optional.Present) {
      writer.name("questionLeaseTerms")
      LeadLeaseTerm_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.questionLeaseTerms)
    }
    if (value.questionOccupants is Optional.Present) {
      writer.name("questionOccupants")
      LeadOccupants_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.questionOccupants)
    }
    if (value.questionPets is Optional.Present) {
      writer.name("questionPets")
      LeadPets_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.questionPets)
    }
    if (value.refinements is Optional.Present) {
      writer.name("refinements")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.refinements)
    }
    if (value.sessionId is Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionId)
    }
    if (value.smsConsentEntities is Optional.Present) {
      writer.name("smsConsentEntities")
      LeadSmsConsentEntity_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.smsConsentEntities)
    }
    if (value.smsOptIn is Optional.Present) {
      writer.name("smsOptIn")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.smsOptIn)
    }
    if (value.taggingHitId is Optional.Present) {
      writer.name("taggingHitId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.taggingHitId)
    }
    if (value.tourDateTime is Optional.Present) {
      writer.name("tourDateTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourDateTime)
    }
    if (value.tourId is Optional.Present) {
      writer.name("tourId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourId)
    }
    if (value.tourPropertyId is Optional.Present) {
      writer.name("tourPropertyId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.tourPropertyId)
    }
    if (value.tourProvider is Optional.Present) {
      writer.name("tourProvider")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tourProvider)
    }
    if (value.tourType is Optional.Present) {
      writer.name("tourType")
      LeadTour_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.tourType)
    }
    if (value.tvisit is Optional.Present) {
      writer.name("tvisit")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tvisit)
    }
    writer.name("website")
    LeadWebsite_ResponseAdapter.toJson(writer, customScalarAdapters, value.website)
    if (value.facebookData is Optional.Present) {
      writer.name("facebookData")
      LeadFacebookEventInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.facebookData)
    }
  }
}
