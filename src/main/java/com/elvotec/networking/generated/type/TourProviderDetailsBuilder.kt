/*
 * Fills in tour provider detail fields by assignment. Each property is stored in the inherited
 * __fields map under its own name, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

class TourProviderDetailsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TourProviderDetailsMap>(customScalarAdapters) {
  var `providerKey`: String? by __fields

  var `propertyId`: String? by __fields

  var `name`: String? by __fields

  var `smsOptIn`: Boolean? by __fields

  var `enabled`: Boolean? by __fields

  var `types`: TourProviderTypesMap? by __fields

  var `disclaimer`: String? by __fields

  /**
   * Every setter above writes into this same map, so call build after all assignments. The result
   * forwards its reads to the map.
   */
  override fun build(): TourProviderDetailsMap = TourProviderDetailsMap(__fields)
}
