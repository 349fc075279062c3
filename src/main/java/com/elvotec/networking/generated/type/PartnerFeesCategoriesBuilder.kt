/*
 * Groups three PartnerFees maps (monthly, move-in and when-used) by storing each property in the
 * inherited __fields map, which build wraps as a PartnerFeesCategoriesMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerFeesCategoriesBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PartnerFeesCategoriesMap>(customScalarAdapters) {
  /**
   * Each category holds a map such as one returned by buildPartnerFees.
   */
  var monthly: PartnerFeesMap by __fields

  var moveIn: PartnerFeesMap by __fields

  var whenUsed: PartnerFeesMap by __fields

  init {
    __typename = "PartnerFeesCategories"
  }

  override fun build(): PartnerFeesCategoriesMap = PartnerFeesCategoriesMap(__fields)
}
