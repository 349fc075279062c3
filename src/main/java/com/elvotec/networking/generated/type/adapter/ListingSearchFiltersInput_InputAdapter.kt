/*
 * Serializes a ListingSearchFiltersInput into a GraphQL request as JSON name/value pairs; reading
 * is not supported, as fromJson always throws. toJson walks the fields one after another: a field
 * holding Optional.Absent is skipped so its key never appears, while an Optional.Present one is
 * unwrapped by present() and written, with nullable() turning a present null into JSON null.
 * Nested input objects are handed to their own *_InputAdapter through obj(), and list-valued
 * fields go through list(). No beginObject or endObject is called here, so the writer must already
 * be inside an open object when toJson runs.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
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
import com.elvotec.networking.generated.type.ListingSearchFiltersInput

// This file was automatically generated
public object ListingSearchFiltersInput_InputAdapter : Adapter<ListingSearchFiltersInput> {
  /**
   * Any attempt to parse this type from a response fails at once with IllegalStateException,
   * instead of producing a partly filled object.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingSearchFiltersInput = throw IllegalStateException("Input type used in output position")

  /**
   * Keys come out in the fixed order of the checks below, not in the order the caller set them.
   * Each key is followed immediately by its value.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListingSearchFiltersInput,
  ) {
    // The `is Optional.Present` test both gates the key and smart-casts the field for present().
    // Example: Absent writes nothing; Present(null) writes "amenities": null; a Present two-item
    // list writes a two-element array, with each item written through Amenity_ResponseAdapter.
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      Amenity_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.amenities)
    }
    if (value.bath is Optional.Present) {
      writer.name("bath")
      BathFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.bath)
    }
    if (value.bed is Optional.Present) {
      writer.name("bed")
      BedFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.bed)
    }
    // beds and baths reuse the adapters of the single-valued bed and bath above, wrapped in
    // list(), so the singular and plural keys can both be sent in one request.
    if (value.beds is Optional.Present) {
      writer.name("beds")
      BedFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.beds)
    }
    if (value.baths is Optional.Present) {
      writer.name("baths")
      BathFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.baths)
    }
    if (value.excludeLeadCapListings is Optional.Present) {
      writer.name("excludeLeadCapListings")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.excludeLeadCapListings)
    }
    if (value.excludeCityState is Optional.Present) {
      writer.name("excludeCityState")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.excludeCityState)
    }
    // The list itself may be null, but list() wraps the non-null StringAdapter, so its elements
    // are plain non-null strings.
    if (value.excludeListingIds is Optional.Present) {
      writer.name("excludeListingIds")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.excludeListingIds)
    }
    // obj() wraps the nested adapter in beginObject/endObject. That is why
    // Interleaving_InputAdapter, like this adapter, writes bare name/value pairs.
    if (value.interleaving is Optional.Present) {
      writer.name("interleaving")
      Interleaving_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.interleaving)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
    if (value.listingId is Optional.Present) {
      writer.name("listingId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.listingId)
    }
    if (value.minPdpViews is Optional.Present) {
      writer.name("minPdpViews")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.minPdpViews)
    }
    // moveInDate is passed through as a nullable string. This adapter applies no date formatting
    // or checks.
    if (value.moveInDate is Optional.Present) {
      writer.name("moveInDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.moveInDate)
    }
    // prices and squareFeet share RangeInput_InputAdapter, so a change to that adapter alters both
    // keys.
    if (value.prices is Optional.Present) {
      writer.name("prices")
      RangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.prices)
    }
    if (value.petPolicies is Optional.Present) {
      writer.name("petPolicies")
      PetPolicyFilter_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.petPolicies)
    }
    if (value.propertyTypes is Optional.Present) {
      writer.name("propertyTypes")
      PropertyTypeFilter_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.propertyTypes)
    }
    if (value.queryText is Optional.Present) {
      writer.name("queryText")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.queryText)
    }
    if (value.squareFeet is Optional.Present) {
      writer.name("squareFeet")
      RangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.squareFeet)
    }
    if (value.updatedWithinLastDays is Optional.Present) {
      writer.name("updatedWithinLastDays")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.updatedWithinLastDays)
    }
    if (value.withDeals is Optional.Present) {
      writer.name("withDeals")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withDeals)
    }
    if (value.withScheduleTour is Optional.Present) {
      writer.name("withScheduleTour")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withScheduleTour)
    }
    if (value.withRoomsForRent is Optional.Present) {
      writer.name("withRoomsForRent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withRoomsForRent)
    }
    // Any field of the input type that lacks its own block here is never serialized, whatever its
    // value.
    if (value.radius is Optional.Present) {
      writer.name("radius")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.radius)
    }
  }
}
