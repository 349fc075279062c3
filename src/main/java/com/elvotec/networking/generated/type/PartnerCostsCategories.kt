/*
 * Exposes the PartnerCostsCategories object type and a factory that gives out new
 * PartnerCostsCategoriesBuilder instances bound to the caller's custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerCostsCategories {
  public companion object : BuilderFactory<PartnerCostsCategoriesBuilder> {
    /**
     * Descriptor holding only the type name.
     */
    public val type: ObjectType = ObjectType.Builder("PartnerCostsCategories").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PartnerCostsCategoriesBuilder = PartnerCostsCategoriesBuilder(customScalarAdapters)
  }
}
