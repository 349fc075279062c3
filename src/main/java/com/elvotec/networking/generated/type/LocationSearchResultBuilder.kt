/*
 * Test builder for a LocationSearchResult object. Each var reads and writes one key of the shared
 * __fields map, and build() wraps that map in a LocationSearchResultMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.elvotec.networking.generated.type.adapter.LocationSearchTypes_ResponseAdapter

@DataBuilderDsl
class LocationSearchResultBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LocationSearchResultMap>(customScalarAdapters) {

  /**
   * All the delegates alias the same __fields map, so each property is stored under its own name,
   * such as "bbox". Reading a property that was never assigned throws NoSuchElementException.
   */
  private val bboxDelegate: MutableMap<String, Any?> = __fields

  var bbox: List<Double>? by bboxDelegate

  private val cityDelegate: MutableMap<String, Any?> = __fields

  var city: String? by cityDelegate

  private val idDelegate: MutableMap<String, Any?> = __fields

  var id: String? by idDelegate

  private val latDelegate: MutableMap<String, Any?> = __fields

  var lat: Double? by latDelegate

  private val lngDelegate: MutableMap<String, Any?> = __fields

  var lng: Double? by lngDelegate

  private val nameDelegate: MutableMap<String, Any?> = __fields

  /**
   * Declared non-null, unlike most fields, so it should be assigned before the result is used.
   */
  var name: String by nameDelegate

  private val seoPathDelegate: MutableMap<String, Any?> = __fields

  var seoPath: String? by seoPathDelegate

  private val locationSlugDelegate: MutableMap<String, Any?> = __fields

  var locationSlug: String? by locationSlugDelegate

  private val stateDelegate: MutableMap<String, Any?> = __fields

  var state: String? by stateDelegate

  private val stateAbbrDelegate: MutableMap<String, Any?> = __fields

  var stateAbbr: String? by stateAbbrDelegate

  /**
   * Goes through a BuilderProperty built with LocationSearchTypes_ResponseAdapter instead of a
   * plain map delegate, so the enum value is handled by that adapter.
   */
  private val typeDelegate: BuilderProperty<LocationSearchTypes> =
      BuilderProperty<LocationSearchTypes>(LocationSearchTypes_ResponseAdapter)

  var type: LocationSearchTypes by typeDelegate

  init {
    // Sets the typename at construction, so every built map carries it even when no field is set.
    this.__typename ="LocationSearchResult"}

  override fun build(): LocationSearchResultMap = LocationSearchResultMap(__fields)
}
