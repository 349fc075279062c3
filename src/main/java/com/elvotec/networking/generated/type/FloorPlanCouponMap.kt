package com.elvotec.networking.generated.type

/**
 * Read-only map of the fields of a floor plan coupon.
 */
public class FloorPlanCouponMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
