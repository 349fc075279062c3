@file:JvmName("SavedSearchCreateMutationResultKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Construct instances of type __SavedSearchCreateMutationResult__ by providing a block that sets the fields.
 */
public inline fun BuilderScope.buildSavedSearchCreateMutationResult(block: SavedSearchCreateMutationResultBuilder.() -> Unit): SavedSearchCreateMutationResultMap = SavedSearchCreateMutationResultBuilder(customScalarAdapters = customScalarAdapters).apply {
    // The block runs before build, so any field it leaves unset is missing from the returned map.
    this.block()
  }.build()
