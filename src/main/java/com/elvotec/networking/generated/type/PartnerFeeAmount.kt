/*
 * Ties the GraphQL object type named PartnerFeeAmount to a companion that acts as the
 * BuilderFactory for its builders.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerFeeAmount {
  companion object : BuilderFactory<PartnerFeeAmountBuilder> {
    /**
     * Set up once with the companion; only the type name is given, with no interfaces or other
     * options.
     */
    val type: ObjectType = ObjectType.Builder("PartnerFeeAmount").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartnerFeeAmountBuilder = PartnerFeeAmountBuilder(customScalarAdapters)
  }
}
