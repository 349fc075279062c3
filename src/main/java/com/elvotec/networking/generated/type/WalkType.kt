/*
 * Holds the GraphQL object type descriptor named WalkType, and its companion creates
 * WalkTypeBuilder instances that carry the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class WalkType {
  companion object : BuilderFactory<WalkTypeBuilder> {
    val type: ObjectType = ObjectType.Builder("WalkType").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = WalkTypeBuilder(customScalarAdapters)
  }
}
