/*
 * Offers a DSL entry point for building AmenityFeeInfo data.
 */
@file:JvmName("AmenityFeeInfoKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Reuses the scope's scalar adapters, applies the block, then builds once.
 */
public inline fun BuilderScope.buildAmenityFeeInfo(block: AmenityFeeInfoBuilder.() -> Unit): AmenityFeeInfoMap {
  val builder = AmenityFeeInfoBuilder(this.customScalarAdapters)
  builder.block()
  return builder.build()
}
