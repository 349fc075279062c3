/*
 * Fills in a SavedSearchLocation map: each property reads and writes its own key in the inherited
 * __fields map, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SavedSearchLocationBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<SavedSearchLocationMap>(customScalarAdapters) {
  /**
   * Assigning null stores the key with a null value, but reading a property that was never
   * assigned throws, because its key is missing.
   */
  var bbox: List<Double>? by __fields

  var city: String? by __fields

  var hood: String? by __fields

  var lat: Double? by __fields

  var lng: Double? by __fields

  var locationSlug: String? by __fields

  var schoolDistrictId: String? by __fields

  var schoolIds: List<String>? by __fields

  var schoolId: String? by __fields

  var state: String? by __fields

  var zip: String? by __fields

  init {
    __typename = "SavedSearchLocation"
  }

  override fun build() = SavedSearchLocationMap(__fields)
}
