/*
 * Holds the schema object type PetPolicy. Its companion creates, for data builders, a
 * PetPolicyBuilder keeping the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PetPolicy {
  companion object : BuilderFactory<PetPolicyBuilder> {
    val type: ObjectType = ObjectType.Builder("PetPolicy").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PetPolicyBuilder(customScalarAdapters)
  }
}
