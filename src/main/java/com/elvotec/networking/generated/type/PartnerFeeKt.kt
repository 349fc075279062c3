/*
 * Runs the given block on a new PartnerFeeBuilder that uses the scope's custom scalar adapters,
 * then returns the built PartnerFeeMap.
 */
@file:JvmName("PartnerFeeKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPartnerFee(block: PartnerFeeBuilder.() -> Unit): PartnerFeeMap {
  val builder = PartnerFeeBuilder(this@buildPartnerFee.customScalarAdapters)
  builder.block()
  return builder.build()
}
