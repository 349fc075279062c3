/*
 * Converts the JSON response of LocationSearchQuery to and from its Kotlin model. Data holds a
 * list of location results and one property search. Each location entry, and each listing inside
 * the property search, is read twice: once for its __typename, then again after a rewind so that a
 * fragment adapter can read the fields of the same object. The list elements are wrapped with
 * obj(true), which buffers each object so the rewind can work. The obj wrappers also open and
 * close each JSON object, so these adapters deal only with the fields inside it.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.LocationSearchQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter
import com.elvotec.networking.generated.fragment.LocationSearchFragmentImpl_ResponseAdapter

object LocationSearchQuery_ResponseAdapter {
  object Data : Adapter<LocationSearchQuery.Data> {
    /**
     * selectName returns a position in this list, so the order here must match the branches of the
     * when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("locationSearch", "propertySearch")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationSearchQuery.Data {
      var _locationSearch: List<LocationSearchQuery.LocationSearch>? = null
      var _propertySearch: LocationSearchQuery.PropertySearch? = null
      // Fields may arrive in either order. For example, {"propertySearch":…,"locationSearch":[…]}
      // gives 1, then 0, then a non-matching result that breaks the loop. If a name repeats, the
      // later value replaces the earlier one.
      while (true) {
        val __name = reader.selectName(RESPONSE_NAMES)
        when (__name) {
          0 -> _locationSearch =
              LocationSearch.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> _propertySearch =
              PropertySearch.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. missingField stops parsing with an error that names the field,
      // so a response without locationSearch never reaches the propertySearch check.
      if (_locationSearch == null) missingField(reader, "locationSearch")
      if (_propertySearch == null) missingField(reader, "propertySearch")
      return LocationSearchQuery.Data(
          _locationSearch,
          _propertySearch,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: LocationSearchQuery.Data,
  ) {
      // No beginObject call is needed here; the obj wrapper that invokes this adapter writes the
      // enclosing braces.
      writer.name("locationSearch")
      LocationSearch.obj(true).list().toJson(writer,
          customScalarAdapters, value.locationSearch)
      
      writer.name("propertySearch")
      PropertySearch.obj(false).toJson(writer, customScalarAdapters,
          value.propertySearch)
      
    }
  }

  object LocationSearch : Adapter<LocationSearchQuery.LocationSearch> {
    /**
     * Only __typename is picked out on the first pass; all other names are left for the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationSearchQuery.LocationSearch {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind above works only because Data reaches each element through obj(true), which
      // buffered the object. An unbuffered reader would already have consumed the object here.
      val _fragment = LocationSearchFragmentImpl_ResponseAdapter.LocationSearchFragment.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment has been parsed, so an error inside the fragment is
      // raised before a missing __typename is.
      if (__typename == null) missingField(reader, "__typename")
      return LocationSearchQuery.LocationSearch(
          __typename,_fragment
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: LocationSearchQuery.LocationSearch,
  ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, not into a nested one.
      // This matches how fromJson reads both from a single object.
      LocationSearchFragmentImpl_ResponseAdapter.LocationSearchFragment.toJson(writer, customScalarAdapters, value.locationSearchFragment)
      
    }
  }

  object PropertySearch : Adapter<LocationSearchQuery.PropertySearch> {
    val RESPONSE_NAMES: List<String> = listOf("listings")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationSearchQuery.PropertySearch {
      var _listings: List<LocationSearchQuery.Listing>? = null
      // This adapter never rewinds, which is why Data wraps it with obj(false) rather than a
      // buffered wrapper.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        _listings =
            Listing.obj(true).list().fromJson(reader,
            customScalarAdapters)
      }
      // An empty JSON array still counts as present; only an absent listings key fails here.
      if (_listings == null) missingField(reader, "listings")
      return LocationSearchQuery.PropertySearch(
          _listings,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: LocationSearchQuery.PropertySearch,
  ) {
      writer.name("listings")
      Listing.obj(true).list().toJson(writer, customScalarAdapters,
          value.listings)
      
    }
  }

  object Listing : Adapter<LocationSearchQuery.Listing> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationSearchQuery.Listing {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // This uses the same two-pass scheme as LocationSearch. It relies on the obj(true) wrapper
      // that PropertySearch applies to each list element.
      val _fragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return LocationSearchQuery.Listing(
          __typename,_fragment
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: LocationSearchQuery.Listing,
  ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The listing summary fields are written into the object that already holds __typename.
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
      
    }
  }
}
