/*
 * Describes the PartnerFeesCategories object type and serves as its builder factory; newBuilder
 * hands the given scalar adapters to a new PartnerFeesCategoriesBuilder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerFeesCategories {
  companion object : BuilderFactory<PartnerFeesCategoriesBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerFeesCategories").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        PartnerFeesCategoriesBuilder(customScalarAdapters)
  }
}
