package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Runs the block on a fresh builder that shares this scope's scalar adapters, then wraps the
 * collected fields as a map.
 */
inline fun BuilderScope.buildIncludedUtilitiesInfo(block: IncludedUtilitiesInfoBuilder.() -> Unit):
    IncludedUtilitiesInfoMap = IncludedUtilitiesInfoBuilder(customScalarAdapters).apply(block).build()
