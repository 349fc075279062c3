/*
 * Serializes a SavedSearchCreateInput by writing name/value pairs into a JsonWriter whose object
 * the caller has already opened. The nested adapters wrapped in obj() open and close their own
 * braces. Required fields are written on every call. Each Optional field is written only when it
 * is Optional.Present, so Optional.Absent leaves the key out and Present(null) sends an explicit
 * JSON null. Keys come out in the fixed order of the statements below, and reading this type back
 * is not supported.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.SavedSearchCreateInput

object SavedSearchCreateInput_InputAdapter : Adapter<SavedSearchCreateInput> {
  /**
   * Input objects only go from client to server, so this method throws on every call instead of
   * parsing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedSearchCreateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavedSearchCreateInput,
  ) {
    // Skipping the name along with the value keeps the writer valid, because a name must be
    // followed by a value. present() unwraps the Present box, and NullableStringAdapter writes the
    // string or null, so Present(null) gives "sfmcDeviceId": null.
    if (value.sfmcDeviceId is Optional.Present) {
      writer.name("sfmcDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sfmcDeviceId)
    }
    // Both notification flags are plain required Booleans here, so they are sent on every call
    // with no Optional check.
    writer.name("notificationEmail")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationEmail)

    writer.name("notificationPush")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationPush)

    if (value.searchUrl is Optional.Present) {
      writer.name("searchUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.searchUrl)
    }
    if (value.locationSeoPath is Optional.Present) {
      writer.name("locationSeoPath")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locationSeoPath)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)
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
    // zutronId is the one required String in this input and goes straight through StringAdapter.
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)

    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    // The chain applies outside-in. present() unwraps the Optional, nullable() writes null for a
    // null list, list() emits a JSON array, and Amenity_ResponseAdapter writes each element. For
    // example, Present(listOf(x, y)) gives "amenities": [x, y], while Present(null) gives
    // "amenities": null.
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      Amenity_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.amenities)
    }
    // bath is written as a single BathFilter and baths as an array of them. Each has its own
    // Optional, so either, both or neither may appear; bed and beds below follow the same pattern.
    if (value.bath is Optional.Present) {
      writer.name("bath")
      BathFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.bath)
    }
    if (value.baths is Optional.Present) {
      writer.name("baths")
      BathFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.baths)
    }
    if (value.bed is Optional.Present) {
      writer.name("bed")
      BedFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.bed)
    }
    if (value.beds is Optional.Present) {
      writer.name("beds")
      BedFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.beds)
    }
    // location is required and uses obj() without nullable(), so the value must be a non-null
    // LocationInput. obj() surrounds the bare fields written by LocationInput_InputAdapter with
    // beginObject and endObject.
    writer.name("location")
    LocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.location)

    if (value.locationType is Optional.Present) {
      writer.name("locationType")
      LocationSearchTypes_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.locationType)
    }
    if (value.moveInDate is Optional.Present) {
      writer.name("moveInDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.moveInDate)
    }
    if (value.petPolicies is Optional.Present) {
      writer.name("petPolicies")
      PetPolicyFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.petPolicies)
    }
    // prices and squareFeet share RangeInput_InputAdapter. Each range is sent as its own nested
    // object, or as null when Present(null).
    if (value.prices is Optional.Present) {
      writer.name("prices")
      RangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.prices)
    }
    if (value.propertyTypes is Optional.Present) {
      writer.name("propertyTypes")
      PropertyTypeFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.propertyTypes)
    }
    if (value.squareFeet is Optional.Present) {
      writer.name("squareFeet")
      RangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.squareFeet)
    }
    if (value.withDeals is Optional.Present) {
      writer.name("withDeals")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withDeals)
    }
    if (value.sortByDistance is Optional.Present) {
      writer.name("sortByDistance")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sortByDistance)
    }
    if (value.rentPricePreference is Optional.Present) {
      writer.name("rentPricePreference")
      RentPricePreference_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.rentPricePreference)
    }
    if (value.currentLocationNameInput is Optional.Present) {
      writer.name("currentLocationNameInput")
      CurrentLocationNameInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.currentLocationNameInput)
    }
    // This is the last field written; the enclosing object is ended by the caller after toJson
    // returns, not here.
    if (value.isNearMeSearch is Optional.Present) {
      writer.name("isNearMeSearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isNearMeSearch)
    }
  }
}
