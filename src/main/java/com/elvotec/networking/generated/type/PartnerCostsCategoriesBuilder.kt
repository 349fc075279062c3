/*
 * Assembles a PartnerCostsCategories value from two PartnerCostsMap entries, monthly and moveIn.
 * Both are stored in __fields, which build hands to PartnerCostsCategoriesMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerCostsCategoriesBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PartnerCostsCategoriesMap>(customScalarAdapters) {
  public var monthly: com.elvotec.networking.generated.type.PartnerCostsMap by __fields

  public var moveIn: com.elvotec.networking.generated.type.PartnerCostsMap by __fields

  init {
    // Setting the typename here lets the finished map identify its GraphQL type.
    __typename = "PartnerCostsCategories"
  }

  public override fun build(): PartnerCostsCategoriesMap = PartnerCostsCategoriesMap(__fields)
}
