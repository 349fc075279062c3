/*
 * Writes a LocationInput as JSON name/value pairs for a request, using the same scheme as the
 * other input adapters. Fields holding Optional.Absent are left out, present values are written,
 * and a present null becomes JSON null. The adapter emits no object braces of its own;
 * ListingSearchFiltersInput_InputAdapter reaches it through obj(), which opens and closes the
 * object around these pairs. fromJson always throws, so the adapter cannot parse a location back
 * out of a response.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.LocationInput

// This file was automatically generated
public object LocationInput_InputAdapter : Adapter<LocationInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationInput,
  ) {
    // bbox is a nullable list whose elements are also nullable doubles. So Present(listOf(1.0,
    // null)) writes [1.0, null], and Present(null) writes null.
    if (value.bbox is Optional.Present) {
      writer.name("bbox")
      NullableDoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.bbox)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.hood is Optional.Present) {
      writer.name("hood")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.hood)
    }
    // listingId also exists on ListingSearchFiltersInput. The two are independent keys at
    // different nesting levels, and each is sent only when its own Optional is Present.
    if (value.listingId is Optional.Present) {
      writer.name("listingId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.listingId)
    }
    // lat and lng are checked separately, so one can be sent without the other. This adapter does
    // not require them to come as a pair.
    if (value.lat is Optional.Present) {
      writer.name("lat")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.lat)
    }
    if (value.lng is Optional.Present) {
      writer.name("lng")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.lng)
    }
    if (value.locationSlug is Optional.Present) {
      writer.name("locationSlug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locationSlug)
    }
    if (value.propertyName is Optional.Present) {
      writer.name("propertyName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.propertyName)
    }
    if (value.radiusVersion is Optional.Present) {
      writer.name("radiusVersion")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.radiusVersion)
    }
    if (value.schoolDistrictId is Optional.Present) {
      writer.name("schoolDistrictId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.schoolDistrictId)
    }
    // schoolIds allows null elements through NullableStringAdapter.list(), unlike
    // excludeListingIds in the search filters, which uses the non-null StringAdapter. schoolId
    // below is a separate single-value key.
    if (value.schoolIds is Optional.Present) {
      writer.name("schoolIds")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.schoolIds)
    }
    if (value.schoolId is Optional.Present) {
      writer.name("schoolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.schoolId)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.state)
    }
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.zip)
    }
  }
}
