/*
 * Holds the GraphQL object type descriptor named PriceDrops, and its companion creates
 * PriceDropsBuilder instances bound to the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PriceDrops {
  companion object : BuilderFactory<PriceDropsBuilder> {
    val type: ObjectType = ObjectType.Builder("PriceDrops").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PriceDropsBuilder(customScalarAdapters)
  }
}
