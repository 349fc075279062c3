/*
 * The companion holds the GraphQL object type for RecommendedListingsForUserResult and, as a
 * builder factory, creates builders tied to the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RecommendedListingsForUserResult {
  companion object : BuilderFactory<RecommendedListingsForUserResultBuilder> {
    val type: ObjectType = ObjectType.Builder("RecommendedListingsForUserResult").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RecommendedListingsForUserResultBuilder
        = RecommendedListingsForUserResultBuilder(customScalarAdapters)
  }
}
