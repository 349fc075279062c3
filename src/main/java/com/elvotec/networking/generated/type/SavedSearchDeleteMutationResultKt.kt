/*
 * Lets a builder scope create a delete result by running block on a fresh builder and then
 * building it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSavedSearchDeleteMutationResult(block:
    SavedSearchDeleteMutationResultBuilder.() -> Unit):
    SavedSearchDeleteMutationResultMap =
    SavedSearchDeleteMutationResultBuilder(customScalarAdapters).apply(block).build()
