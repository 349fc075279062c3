package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.type.Amenity
import com.elvotec.networking.generated.type.BathFilter
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.PetPolicyFilter
import com.elvotec.networking.generated.type.PropertyTypeFilter
import com.elvotec.networking.generated.type.adapter.Amenity_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.BathFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.BedFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PetPolicyFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PropertyTypeFilter_ResponseAdapter

// @generated
// This file was automatically generated from fragments graphql files.
// Should not be modified directly
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "SimplifiableCall", "PropertyName", "unused")
object SavedSearchFragmentImpl_ResponseAdapter {
    object SquareFeet : Adapter<com.elvotec.networking.generated.fragment.SavedSearchFragment.SquareFeet> {
        val RESPONSE_NAMES: List<String> = listOf("min", "max")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.SavedSearchFragment.SquareFeet {
            var min: Double? = null
            var max: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.elvotec.networking.generated.fragment.SavedSearchFragment.SquareFeet(
                min = min,
                max = max
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.SavedSearchFragment.SquareFeet
          ) {
            writer.name("min")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)
            writer.name("max")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
          }
        }

        object Prices : Adapter<com.elvotec.networking.generated.fragment.SavedSearchFragment.Prices> {
          val RESPONSE_NAMES: List<String> = listOf("min", "max")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.SavedSearchFragment.Prices {
            var min: Double? = null
            var max: Double? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.elvotec.networking.generated.fragment.SavedSearchFragment.Prices(
              min = min,
              max = max
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.SavedSearchFragment.Prices
          ) {
            writer.name("min")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)
            writer.name("max")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
          }
        }

        object Location : Adapter<com.elvotec.networking.generated.fragment.SavedSearchFragment.Location> {
          val RESPONSE_NAMES: List<String> = listOf("bbox", "city", "hood", "lat", "lng", "locationSlug", "schoolDistrictId", "schoolIds", "schoolId", "state", "zip")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.SavedSearchFragment.Location {
            var bbox: List<Double>? = null
            var city: String? = null
            var hood: String? = null
            var lat: Double? = null
            var lng: Double? = null
            var locationSlug: String? = null
            var schoolDistrictId: String? = null
            var schoolIds: List<String>? = null
            var schoolId: String? = null
            var state: String? = null
            var zip: String? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bbox = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hood = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> locationSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> schoolDistrictId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> schoolIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                8 -> schoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.elvotec.networking.generated.fragment.SavedSearchFragment.Location(
              bbox = bbox,
              city = city,
              hood = hood,
              lat = lat,
              lng = lng,
              locationSlug = locationSlug,
              schoolDistrictId = schoolDistrictId,
              schoolIds = schoolIds,
              schoolId = schoolId,
              state = state,
              zip = zip
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.SavedSearchFragment.Location
          ) {
            writer.name("bbox")
            DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bbox)
            writer.name("city")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
            writer.name("hood")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.hood)
            writer.name("lat")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lng")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
            writer.name("locationSlug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.locationSlug)
            writer.name("schoolDistrictId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.schoolDistrictId)
            writer.name("schoolIds")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.schoolIds)
            writer.name("schoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.schoolId)
            writer.name("state")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("zip")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
          }
        }

        object SavedSearchFragment : Adapter<com.elvotec.networking.generated.fragment.SavedSearchFragment> {
          val RESPONSE_NAMES: List<String> = listOf("notificationEmail", "notificationPush", "searchUrl", "name", "id", "amenities", "bath", "baths", "bed", "beds", "location", "moveInDate", "petPolicies", "prices", "propertyTypes", "squareFeet", "withDeals")

          override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.SavedSearchFragment {
            var notificationEmail: Boolean? = null
            var notificationPush: Boolean? = null
            var searchUrl: String? = null
            var name: String? = null
            var id: Int? = null
            var amenities: List<Amenity>? = null
            var bath: BathFilter? = null
            var baths: List<BathFilter>? = null
            var bed: BedFilter? = null
            var beds: List<BedFilter>? = null
            var location: com.elvotec.networking.generated.fragment.SavedSearchFragment.Location? = null
            var moveInDate: String? = null
            var petPolicies: PetPolicyFilter? = null
            var prices: com.elvotec.networking.generated.fragment.SavedSearchFragment.Prices? = null
            var propertyTypes: List<PropertyTypeFilter>? = null
            var squareFeet: com.elvotec.networking.generated.fragment.SavedSearchFragment.SquareFeet? = null
            var withDeals: Boolean? = null
            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> notificationEmail = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> notificationPush = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> searchUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> amenities = Amenity_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                6 -> bath = BathFilter_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> baths = BathFilter_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                8 -> bed = BedFilter_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                9 -> beds = BedFilter_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                10 -> location = Location.obj().fromJson(reader, customScalarAdapters)
                11 -> moveInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> petPolicies = PetPolicyFilter_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                13 -> prices = Prices.obj().nullable().fromJson(reader, customScalarAdapters)
                14 -> propertyTypes = PropertyTypeFilter_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                15 -> squareFeet = SquareFeet.obj().nullable().fromJson(reader, customScalarAdapters)
                16 -> withDeals = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.elvotec.networking.generated.fragment.SavedSearchFragment(
              notificationEmail = notificationEmail ?: missingField(reader, "notificationEmail"),
              notificationPush = notificationPush ?: missingField(reader, "notificationPush"),
              searchUrl = searchUrl ?: missingField(reader, "searchUrl"),
              name = name ?: missingField(reader, "name"),
              id = id ?: missingField(reader, "id"),
              amenities = amenities,
              bath = bath,
              baths = baths,
              bed = bed,
              beds = beds,
              location = location ?: missingField(reader, "location"),
              moveInDate = moveInDate,
              petPolicies = petPolicies,
              prices = prices,
              propertyTypes = propertyTypes,
              squareFeet = squareFeet,
              withDeals = withDeals
            )
          }

          override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.SavedSearchFragment
          ) {
            writer.name("notificationEmail")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationEmail)
            writer.name("notificationPush")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationPush)
            writer.name("searchUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.searchUrl)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("amenities")
            Amenity_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.amenities)
            writer.name("bath")
            BathFilter_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.bath)
            writer.name("baths")
            BathFilter_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.baths)
            writer.name("bed")
            BedFilter_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.bed)
            writer.name("beds")
            BedFilter_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.beds)
            writer.name("location")
            Location.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("moveInDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.moveInDate)
            writer.name("petPolicies")
            PetPolicyFilter_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.petPolicies)
            writer.name("prices")
            Prices.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
            writer.name("propertyTypes")
            PropertyTypeFilter_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.propertyTypes)
            writer.name("squareFeet")
            SquareFeet.obj().nullable().toJson(writer, customScalarAdapters, value.squareFeet)
            writer.name("withDeals")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.withDeals)
          }
        }
      }
