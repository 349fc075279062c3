/*
 * Exposes the PartnerCosts GraphQL object type, plus a companion factory that creates a
 * PartnerCostsBuilder bound to the scalar adapters the caller passes in.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerCosts {
  companion object : BuilderFactory<PartnerCostsBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerCosts").build()
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PartnerCostsBuilder =
        PartnerCostsBuilder(customScalarAdapters)
  }
}
