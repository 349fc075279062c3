/*
 * Holds the GraphQL object type descriptor named Range, and its companion creates RangeBuilder
 * instances bound to the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Range {
  companion object : BuilderFactory<RangeBuilder> {
    val type: ObjectType = ObjectType.Builder("Range").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = RangeBuilder(customScalarAdapters)
  }
}
