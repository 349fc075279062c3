/*
 * Names the GraphQL object type PartnerProvidedCostsAndFees and serves as the factory for its data
 * builders; newBuilder gives each new builder the caller's custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerProvidedCostsAndFees {
  companion object : BuilderFactory<PartnerProvidedCostsAndFeesBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerProvidedCostsAndFees").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartnerProvidedCostsAndFeesBuilder = PartnerProvidedCostsAndFeesBuilder(customScalarAdapters)
  }
}
