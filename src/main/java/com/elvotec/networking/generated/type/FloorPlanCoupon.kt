/*
 * Declares the FloorPlanCoupon object type and a factory that creates its builder from the given
 * scalar adapters. buildFloorPlanCoupon makes a fresh builder, runs the block on it and returns
 * the built map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class FloorPlanCoupon {
  companion object : BuilderFactory<FloorPlanCouponBuilder> {
    /**
     * The type carries only its name.
     */
    val type: ObjectType = ObjectType.Builder(
      "FloorPlanCoupon"
    ).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = FloorPlanCouponBuilder(customScalarAdapters)
  }
}

public inline fun BuilderScope.buildFloorPlanCoupon(block: FloorPlanCouponBuilder.() -> Unit): FloorPlanCouponMap {
  val builder = FloorPlanCouponBuilder(customScalarAdapters)
  // Every field must be assigned inside the block, since build follows immediately.
  builder.block()
  return builder.build()
}
