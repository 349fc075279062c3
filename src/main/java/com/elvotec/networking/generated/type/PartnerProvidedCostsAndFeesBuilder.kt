/*
 * Collects costs and fees into a field map for a PartnerProvidedCostsAndFees object, then build
 * wraps that map as the result.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerProvidedCostsAndFeesBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PartnerProvidedCostsAndFeesMap>(customScalarAdapters) {
  /**
   * Reading this before setting it throws, because the map delegate finds no key.
   */
  var costs: PartnerCostsCategoriesMap by __fields

  var fees: PartnerFeesCategoriesMap by __fields

  init {
    __typename = "PartnerProvidedCostsAndFees"
  }

  override fun build(): PartnerProvidedCostsAndFeesMap = PartnerProvidedCostsAndFeesMap(__fields)
}
