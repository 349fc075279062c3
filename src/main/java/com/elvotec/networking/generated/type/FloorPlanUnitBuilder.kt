package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.adapter.AvailabilityStatus_ResponseAdapter

/**
 * Builder for type [FloorPlanUnit].
 */
@DataBuilderDsl
public class FloorPlanUnitBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<FloorPlanUnitMap>(customScalarAdapters) {
  /**
   * Unlike the other fields, this one goes through a builder property with a nullable response
   * adapter, so the enum is converted by that adapter rather than stored as is.
   */
  private val availabilityStatusCodeDelegate = BuilderProperty<AvailabilityStatus?>(AvailabilityStatus_ResponseAdapter.nullable())

  /**
   * Code describing the availability of the unit.
   */
  public var availabilityStatusCode: AvailabilityStatus? by availabilityStatusCodeDelegate

  private val couponDelegate = __fields

  /**
   * Holds a map from the coupon builder, so nested coupon data is kept as a plain field map.
   */
  public var coupon: FloorPlanCouponMap? by couponDelegate

  private val dateAvailableDelegate = __fields

  /**
   * The date this unit will next be available.
   */
  public var dateAvailable: kotlin.Any? by dateAvailableDelegate

  private val depositDelegate = __fields

  /**
   * Amount of the deposit for this unit.
   */
  public var deposit: kotlin.String? by depositDelegate

  private val isAvailableDelegate = __fields

  /**
   * Indicates if this unit is currently available.
   */
  public var isAvailable: kotlin.Boolean? by isAvailableDelegate

  private val minSqftDelegate = __fields

  /**
   * Minimum square footage for the unit.
   */
  public var minSqft: kotlin.Int? by minSqftDelegate

  private val photosDelegate = __fields

  /**
   * Non-null list type; reading it before it is assigned depends on how the field map handles a
   * missing key.
   */
  public var photos: List<PhotoMap> by photosDelegate

  private val rentDelegate = __fields

  /**
   * Amount of the monthly rent for this unit.
   */
  public var rent: kotlin.String? by rentDelegate

  private val unitFloorDelegate = __fields

  /**
   * Which floor of the community the unit is on.
   */
  public var unitFloor: kotlin.String? by unitFloorDelegate

  private val unitIdDelegate = __fields

  /**
   * Unique identifier for the unit.
   */
  public var unitId: kotlin.String? by unitIdDelegate

  init {
    // Fixed typename so consumers can tell unit maps apart from other object maps.
    __typename = "FloorPlanUnit"
  }

  /**
   * Captures the fields collected so far into the unit map.
   */
  override fun build(): FloorPlanUnitMap = FloorPlanUnitMap(__fields)
}
