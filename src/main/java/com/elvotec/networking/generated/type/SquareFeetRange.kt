/*
 * Holds the GraphQL object type descriptor named SquareFeetRange, and its companion creates
 * SquareFeetRangeBuilder instances that carry the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class SquareFeetRange {
  companion object : BuilderFactory<SquareFeetRangeBuilder> {
    val type: ObjectType = ObjectType.Builder("SquareFeetRange").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = SquareFeetRangeBuilder(customScalarAdapters)
  }
}
