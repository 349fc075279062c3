/*
 * Converts LocationSearchFragment to and from JSON for Apollo. fromJson collects each known key
 * into a nullable local, then checks the two required fields before it builds the data class.
 * toJson writes all eleven keys back in a fixed order. Both directions use the same per-field
 * adapters, so a field's type must match on each side.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.LocationSearchTypes
import com.elvotec.networking.generated.type.adapter.LocationSearchTypes_ResponseAdapter

object LocationSearchFragmentImpl_ResponseAdapter {
  object LocationSearchFragment : Adapter<com.elvotec.networking.generated.fragment.LocationSearchFragment> {
    /**
     * Order matters here: selectName returns a key's position in this list, and that position
     * picks the when branch below, so "bbox" at index 3 is read by branch 3. Reordering this list
     * without the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "lat", "lng", "bbox", "city", "state", "stateAbbr", "id", "type", "seoPath", "locationSlug")

    /**
     * There is no beginObject or endObject call here, so the caller must handle the object's
     * braces.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.LocationSearchFragment {
      var _name: String? = null
      var _lat: Double? = null
      var _lng: Double? = null
      var _bbox: List<Double>? = null
      var _city: String? = null
      var _state: String? = null
      var _stateAbbr: String? = null
      var _id: String? = null
      var _type: LocationSearchTypes? = null
      var _seoPath: String? = null
      var _locationSlug: String? = null
      // Loops until selectName gives a result outside 0 to 10, such as at the end of the object; a
      // repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element is read as a non-null Double.
          3 -> _bbox = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _stateAbbr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _type = LocationSearchTypes_ResponseAdapter.fromJson(reader, customScalarAdapters)
          9 -> _seoPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _locationSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name and type are non-null in the result, so a missing key goes to missingField instead of
      // building the object; other absent fields stay null.
      val __name = _name ?: missingField(reader, "name")
      val __type = _type ?: missingField(reader, "type")
      return com.elvotec.networking.generated.fragment.LocationSearchFragment(
        name = __name,
        lat = _lat,
        lng = _lng,
        bbox = _bbox,
        city = _city,
        state = _state,
        stateAbbr = _stateAbbr,
        id = _id,
        type = __type,
        seoPath = _seoPath,
        locationSlug = _locationSlug
      )
    }

    /**
     * Writes every key, with null ones as JSON null, as bare name/value pairs; the enclosing
     * object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.elvotec.networking.generated.fragment.LocationSearchFragment) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lng")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      writer.name("bbox")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bbox)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("stateAbbr")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateAbbr)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      LocationSearchTypes_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("seoPath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoPath)
      writer.name("locationSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.locationSlug)
    }
  }
}
