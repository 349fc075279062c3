/*
 * Creates a SavedSearchLocationMap by running block on a new builder that uses the scope's
 * adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSavedSearchLocation(block: SavedSearchLocationBuilder.() -> Unit):
    SavedSearchLocationMap = SavedSearchLocationBuilder(customScalarAdapters).apply(block).build()
