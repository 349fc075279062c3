package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Inline so the lambda runs in place; the builder shares the scope's scalar adapters.
 */
public inline fun BuilderScope.buildFloorPlanCoupon(block: FloorPlanCouponBuilder.() -> Unit): FloorPlanCouponMap {
  val builder = FloorPlanCouponBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
