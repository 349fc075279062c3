/*
 * Holds the GraphQL object type descriptor named TransitType, and its companion creates
 * TransitTypeBuilder instances that carry the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TransitType {
  companion object : BuilderFactory<TransitTypeBuilder> {
    val type: ObjectType = ObjectType.Builder("TransitType").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = TransitTypeBuilder(customScalarAdapters)
  }
}
