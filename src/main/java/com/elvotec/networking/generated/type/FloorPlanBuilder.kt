/*
 * Collects FloorPlan field values into a string-keyed map and wraps that map as a FloorPlanMap.
 * Most properties read and write the map entry named after the property. The availability status
 * is the exception: it is handled by an adapter.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.adapter.AvailabilityStatus_ResponseAdapter

@DataBuilderDsl
class FloorPlanBuilder internal constructor(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<FloorPlanMap>(customScalarAdapters) {
  init {
    // The type name is set at construction, before the caller assigns any field.
    __typename = "FloorPlan"
  }

  /**
   * Reading a map-delegated property before it is assigned throws, because the value is looked up
   * by the property name.
   */
  var amenities: List<String?> by __fields

  /**
   * Goes through the AvailabilityStatus adapter made nullable, so null is accepted here.
   */
  var availabilityStatusCode: AvailabilityStatus? by BuilderProperty(AvailabilityStatus_ResponseAdapter.nullable())

  var availabilityText: String? by __fields

  var availableCount: Int? by __fields

  var availableDate: Any? by __fields

  var bathCount: Int? by __fields

  var bathText: String? by __fields

  var bedCount: Int? by __fields

  var bedsAndBathsText: String? by __fields

  var bedText: String? by __fields

  var deposit: Double? by __fields

  var image3dFurnished: PhotoMap? by __fields

  var image3dUnfurnished: PhotoMap? by __fields

  var imageFloorPlan: PhotoMap? by __fields

  var photos: List<PhotoMap> by __fields

  var coupon: FloorPlanCouponMap? by __fields

  var halfBathText: String? by __fields

  var halfBathCount: Int? by __fields

  var name: String? by __fields

  var priceRange: RangeMap? by __fields

  var priceRangeText: String? by __fields

  var sqFtRange: SquareFeetRangeMap? by __fields

  var units: List<FloorPlanUnitMap> by __fields

  var id: String? by __fields

  /**
   * Properties never assigned have no entry in the map handed to FloorPlanMap.
   */
  override fun build(): FloorPlanMap = FloorPlanMap(__fields)
}
