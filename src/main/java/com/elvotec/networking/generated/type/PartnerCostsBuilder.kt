/*
 * Collects the PartnerCosts fields into the shared __fields map through property delegation: a
 * nullable displayName and an amount held as a PartnerFeeAmountMap. It then wraps that map as a
 * PartnerCostsMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerCostsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PartnerCostsMap>(customScalarAdapters) {
  public var displayName: String? by __fields

  public var amount: com.elvotec.networking.generated.type.PartnerFeeAmountMap by __fields

  init {
    __typename = "PartnerCosts"
  }

  public override fun build(): PartnerCostsMap = PartnerCostsMap(__fields)
}
