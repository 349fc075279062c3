/*
 * Maps the JSON response of ListingsCountQuery to and from a three-level model. Data holds a
 * required location, Location holds an optional listingSearch, and ListingSearch holds the
 * required total. Each fromJson reads keys in a loop until selectName returns something other than
 * 0, then builds its object. A required field that is absent from the JSON makes missingField fail
 * the parse.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ListingsCountQuery

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
object ListingsCountQuery_ResponseAdapter {
  object Data : Adapter<ListingsCountQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingsCountQuery.Data {
      var location: ListingsCountQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here because location must be a JSON object. An absent key is
          // caught by missingField below.
          0 -> location = Location.obj().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      return ListingsCountQuery.Data(
        location = location ?: missingField(reader, "location")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingsCountQuery.Data
    ) {
      writer.name("location")
      // Mirrors fromJson: location is written as an object with no null wrapper, matching its
      // non-null model field.
      Location.obj().toJson(writer, customScalarAdapters, value.location)
    }
  }

  object Location : Adapter<ListingsCountQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("listingSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingsCountQuery.Location {
      var listingSearch: ListingsCountQuery.ListingSearch? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike location, this level accepts null. For example,
          // {"location":{"listingSearch":null}} yields a Location whose listingSearch is null
          // rather than an error.
          0 -> listingSearch = ListingSearch.obj().nullable().fromJson(reader,
              customScalarAdapters) 
          else -> break
        }
      }
      return ListingsCountQuery.Location(
        listingSearch = listingSearch
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingsCountQuery.Location
    ) {
      writer.name("listingSearch")
      ListingSearch.obj().nullable().toJson(writer, customScalarAdapters,
          value.listingSearch)
    }
  }

  object ListingSearch : Adapter<ListingsCountQuery.ListingSearch> {
    val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingsCountQuery.ListingSearch {
      var total: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"total":42} this returns ListingSearch(total = 42). A missing total fails through
      // missingField, so the count is never defaulted to 0.
      return ListingsCountQuery.ListingSearch(
        total = total ?: missingField(reader, "total")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingsCountQuery.ListingSearch
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
}
