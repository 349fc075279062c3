/*
 * Lets code in a BuilderScope configure a new builder that shares the scope's adapters and returns
 * the built map.
 */
@file:JvmName("SavedSearchSummaryKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildSavedSearchSummary(block: SavedSearchSummaryBuilder.() -> Unit): SavedSearchSummaryMap {
  return SavedSearchSummaryBuilder(this.customScalarAdapters).apply(block).build()
}
