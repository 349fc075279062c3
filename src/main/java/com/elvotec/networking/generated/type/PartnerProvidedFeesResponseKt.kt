/*
 * Offers a builder DSL entry point that makes a builder from the scope's scalar adapters, runs the
 * caller's block on it, then builds the map.
 */
@file:JvmName("PartnerProvidedFeesResponseKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPartnerProvidedFeesResponse(block: PartnerProvidedFeesResponseBuilder.() -> Unit): PartnerProvidedFeesResponseMap {
  val builder = PartnerProvidedFeesResponseBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
