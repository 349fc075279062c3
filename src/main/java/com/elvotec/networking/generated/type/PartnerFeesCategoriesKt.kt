/*
 * DSL entry point that makes a categories builder from the scope's scalar adapters, applies the
 * caller's block, then returns the built map.
 */
@file:JvmName("PartnerFeesCategoriesKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildPartnerFeesCategories(block: PartnerFeesCategoriesBuilder.() -> Unit):
    PartnerFeesCategoriesMap {
  val builder = PartnerFeesCategoriesBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
