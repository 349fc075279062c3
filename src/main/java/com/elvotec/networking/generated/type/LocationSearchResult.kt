/*
 * Holds the schema object type LocationSearchResult. Through its companion, data builders receive
 * a LocationSearchResultBuilder that keeps the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class LocationSearchResult {
  companion object : BuilderFactory<LocationSearchResultBuilder> {
    val type: ObjectType = ObjectType.Builder("LocationSearchResult").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = LocationSearchResultBuilder(customScalarAdapters)
  }
}
