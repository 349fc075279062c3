/*
 * Gives IncludedUtilitiesInfo a schema ObjectType and a builder factory. A BuilderScope helper
 * creates a builder, runs the caller's block on it, and returns the built map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class IncludedUtilitiesInfo(
) {
  companion object : BuilderFactory<IncludedUtilitiesInfoBuilder> {
    val type: ObjectType = ObjectType.Builder("IncludedUtilitiesInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        IncludedUtilitiesInfoBuilder = IncludedUtilitiesInfoBuilder(customScalarAdapters)
  }
}

/**
 * Passes the scope's customScalarAdapters to the new builder.
 */
inline fun BuilderScope.buildIncludedUtilitiesInfo(block: IncludedUtilitiesInfoBuilder.() -> Unit):
    IncludedUtilitiesInfoMap = IncludedUtilitiesInfoBuilder(customScalarAdapters).apply(block).build()
