/*
 * Builds a SavedSearchMap by applying block to a new SavedSearchBuilder that uses the scope's
 * adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSavedSearch(block: SavedSearchBuilder.() -> Unit): SavedSearchMap =
    SavedSearchBuilder(customScalarAdapters).apply(block).build()
