/*
 * Stores each PartnerFeeAmount field in the inherited __fields map, keyed by property name, and
 * build wraps that map as a PartnerFeeAmountMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerFeeAmountBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PartnerFeeAmountMap>(customScalarAdapters) {
  /**
   * All three properties are nullable, so null may be stored for any of them.
   */
  var fallbackText: String? by __fields

  var min: Double? by __fields

  var max: Double? by __fields

  init {
    // Runs at construction, so the type name is in place before any caller block sets fields.
    __typename = "PartnerFeeAmount"
  }

  override fun build(): PartnerFeeAmountMap = PartnerFeeAmountMap(__fields)
}
