/*
 * Describes the ViewedListingsResponse GraphQL object type, and the companion's newBuilder creates
 * a ViewedListingsResponseBuilder with the given scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ViewedListingsResponse {
  companion object : BuilderFactory<ViewedListingsResponseBuilder> {
    val type: ObjectType = ObjectType.Builder("ViewedListingsResponse")
        .build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        ViewedListingsResponseBuilder = ViewedListingsResponseBuilder(customScalarAdapters)
  }
}
