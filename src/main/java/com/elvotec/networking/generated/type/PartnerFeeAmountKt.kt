/*
 * DSL entry point that creates a PartnerFeeAmountBuilder with the scope's custom scalar adapters,
 * runs the block on it, then returns the built map.
 */
@file:JvmName("PartnerFeeAmountKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPartnerFeeAmount(block: PartnerFeeAmountBuilder.() -> Unit):
    PartnerFeeAmountMap {
  val builder = PartnerFeeAmountBuilder(this@buildPartnerFeeAmount.customScalarAdapters)
  builder.block()
  return builder.build()
}
