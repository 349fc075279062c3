package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for type [FloorPlanCoupon].
 */
@DataBuilderDsl
public class FloorPlanCouponBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<FloorPlanCouponMap>(customScalarAdapters) {
  /**
   * Each plain property delegates to the shared field map, so its value is stored under the
   * property name and read back by the same key.
   */
  private val displayTextDelegate = __fields

  /**
   * Text description of the coupon for display.
   */
  public var displayText: kotlin.String by displayTextDelegate

  private val startDateDelegate = __fields

  /**
   * The first day that this coupon is valid.
   */
  public var startDate: kotlin.Any? by startDateDelegate

  private val expirationDateDelegate = __fields

  /**
   * The last valid date to use this coupon.
   */
  public var expirationDate: kotlin.Any? by expirationDateDelegate

  init {
    // Setting the typename up front means every built map carries it even if no other field is
    // assigned.
    __typename = "FloorPlanCoupon"
  }

  /**
   * Wraps the collected fields as the read-only map type expected by callers.
   */
  override fun build(): FloorPlanCouponMap = FloorPlanCouponMap(__fields)
}
