/*
 * Stores each PartnerFee field in the inherited __fields map by property name and wraps that map
 * as a PartnerFeeMap on build. Nested objects are held as maps.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerFeeBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PartnerFeeMap>(customScalarAdapters) {
  var category: String by __fields

  var displayName: String by __fields

  var disclaimers: List<String> by __fields

  var terms: String? by __fields

  /**
   * Takes an already-built map, such as the result of buildPartnerFeeAmount, rather than a
   * builder.
   */
  var amount: PartnerFeeAmountMap by __fields

  var counter: PartnerCounterMap by __fields

  init {
    // Set during construction, before the caller's block assigns any field.
    __typename = "PartnerFee"
  }

  override fun build(): PartnerFeeMap = PartnerFeeMap(__fields)
}
