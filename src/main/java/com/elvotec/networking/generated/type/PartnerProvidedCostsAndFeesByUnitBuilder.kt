/*
 * Collects unitId, costs and fees into a field map for a PartnerProvidedCostsAndFeesByUnit object,
 * with the type name recorded at construction.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerProvidedCostsAndFeesByUnitBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PartnerProvidedCostsAndFeesByUnitMap>(customScalarAdapters) {
  /**
   * Getting this before setting it throws NoSuchElementException, since the map lacks the key.
   */
  var unitId: String by __fields

  var costs: PartnerCostsCategoriesMap by __fields

  var fees: PartnerFeesCategoriesMap by __fields

  init {
    __typename = "PartnerProvidedCostsAndFeesByUnit"
  }

  override fun build(): PartnerProvidedCostsAndFeesByUnitMap =
      PartnerProvidedCostsAndFeesByUnitMap(__fields)
}
