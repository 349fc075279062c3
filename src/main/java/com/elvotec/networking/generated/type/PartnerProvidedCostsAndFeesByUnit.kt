/*
 * Names the GraphQL object type PartnerProvidedCostsAndFeesByUnit; its companion factory creates
 * builders for per-unit costs and fees, each carrying the caller's custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerProvidedCostsAndFeesByUnit {
  companion object : BuilderFactory<PartnerProvidedCostsAndFeesByUnitBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerProvidedCostsAndFeesByUnit").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartnerProvidedCostsAndFeesByUnitBuilder =
        PartnerProvidedCostsAndFeesByUnitBuilder(customScalarAdapters)
  }
}
