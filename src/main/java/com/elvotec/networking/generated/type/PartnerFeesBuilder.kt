/*
 * Gathers a PartnerFees object's display name and three fee lists through properties delegated to
 * the inherited __fields map, then wraps that map as a PartnerFeesMap in build.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerFeesBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PartnerFeesMap>(customScalarAdapters) {
  var displayName: String by __fields

  var requiredFees: List<PartnerFeeMap> by __fields

  var optionalFees: List<PartnerFeeMap> by __fields

  var ungroupedFees: List<PartnerFeeMap> by __fields

  init {
    // Runs at construction, so each builder starts with this type name before the caller's block
    // runs.
    __typename = "PartnerFees"
  }

  override fun build(): PartnerFeesMap = PartnerFeesMap(__fields)
}
