/*
 * Ties the GraphQL object type named PartnerFee to a companion that acts as its BuilderFactory.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerFee {
  companion object : BuilderFactory<PartnerFeeBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerFee").build()

    /**
     * Each call returns a new builder that uses the adapters passed in.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PartnerFeeBuilder =
        PartnerFeeBuilder(customScalarAdapters)
  }
}
