/*
 * Builds a PartnerFeesMap by configuring a fresh builder through the block, then returning its
 * result.
 */
@file:JvmName("PartnerFeesKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildPartnerFees(block: PartnerFeesBuilder.() -> Unit): PartnerFeesMap {
  val builder = PartnerFeesBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
