/*
 * Offers a DSL entry point that creates a builder with the scope's scalar adapters, runs the
 * caller's block on it, then builds the map.
 */
@file:JvmName("SavedSearchUpdateMutationResultKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildSavedSearchUpdateMutationResult(block:
    SavedSearchUpdateMutationResultBuilder.() -> Unit):
    SavedSearchUpdateMutationResultMap {
  val builder = SavedSearchUpdateMutationResultBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
