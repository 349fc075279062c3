/*
 * Holds the GraphQL object type descriptor named WalkScore, and its companion creates
 * WalkScoreBuilder instances that carry the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class WalkScore {
  companion object : BuilderFactory<WalkScoreBuilder> {
    val type: ObjectType = ObjectType.Builder("WalkScore").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = WalkScoreBuilder(customScalarAdapters)
  }
}
