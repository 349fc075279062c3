/*
 * Gives PartnerProvidedFeesResponse a companion object that names its GraphQL object type and acts
 * as a factory for its data builders.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerProvidedFeesResponse {
  companion object : BuilderFactory<PartnerProvidedFeesResponseBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerProvidedFeesResponse").build()

    /**
     * Each call returns a fresh builder bound to the given custom scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartnerProvidedFeesResponseBuilder = PartnerProvidedFeesResponseBuilder(customScalarAdapters)
  }
}
