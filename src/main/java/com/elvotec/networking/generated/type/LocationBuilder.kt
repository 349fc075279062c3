/*
 * Collects Location fields into a map keyed by property name, and build wraps that map as a
 * LocationMap. Most properties store their values directly in the map, while geoType and shapeFile
 * pass through adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.type.adapter.LocationSearchTypes_ResponseAdapter

import org.json.JSONObject

@DataBuilderDsl
class LocationBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LocationMap>(customScalarAdapters) {
  var city: String? by __fields

  var geoId: String? by __fields

  /**
   * Stored through the nullable enum adapter rather than as the raw enum value.
   */
  var geoType: LocationSearchTypes? by BuilderProperty(LocationSearchTypes_ResponseAdapter.nullable())

  var lat: Double? by __fields

  var listingSearch: ListingSearchResultMap? by __fields

  var lng: Double? by __fields

  var name: String? by __fields

  var seoPath: String? by __fields

  /**
   * Goes through RentGeoJSONAdapter wrapped in nullable(), so assigning null is allowed.
   */
  var shapeFile: JSONObject? by BuilderProperty(RentGeoJSONAdapter.nullable())

  var state: String? by __fields

  var stateAbbr: String? by __fields

  var zip: String? by __fields

  init {
    __typename = "Location"  }

  override fun build(): LocationMap = LocationMap(__fields = __fields)
}
