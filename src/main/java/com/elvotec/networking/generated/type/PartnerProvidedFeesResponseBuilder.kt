/*
 * Collects PartnerProvidedFeesResponse fields into the builder's inherited field map and turns
 * them into a PartnerProvidedFeesResponseMap on build, with each property reading and writing that
 * map under its own name.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerProvidedFeesResponseBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PartnerProvidedFeesResponseMap>
    (customScalarAdapters) {
  /**
   * Each delegate is the field map itself, so a property's value is stored under the property's
   * name rather than passed through an adapter.
   */
  private val estimatedCostsAndFeesDelegate = `__fields`

  private val estimatedCostsAndFeesByUnitDelegate = `__fields`

  private val disclaimerDelegate = `__fields`

  init {
    __typename = "PartnerProvidedFeesResponse"
  }

  var estimatedCostsAndFees: PartnerProvidedCostsAndFeesMap by estimatedCostsAndFeesDelegate

  var estimatedCostsAndFeesByUnit: List<PartnerProvidedCostsAndFeesByUnitMap?> by
      estimatedCostsAndFeesByUnitDelegate

  var disclaimer: String? by disclaimerDelegate

  override fun build(): PartnerProvidedFeesResponseMap = PartnerProvidedFeesResponseMap(`__fields`)
}
