/*
 * Creates a builder from the scope's scalar adapters, runs the caller's block on it to fill
 * fields, then returns the built map.
 */
@file:JvmName("RecommendedListingsForUserResultKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildRecommendedListingsForUserResult(block: RecommendedListingsForUserResultBuilder.() -> Unit): RecommendedListingsForUserResultMap {
  val builder = RecommendedListingsForUserResultBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
