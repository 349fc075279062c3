/*
 * Holds one floor plan as immutable data classes: plan-level counts, texts, deposit, price and
 * square-footage ranges, images, photos and a coupon. It also holds units, each carrying its own
 * photos and coupon.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment
import com.elvotec.networking.generated.type.AvailabilityStatus

/**
 * List fields are non-null and may be empty, while nearly all scalars are nullable. Date fields
 * are typed Any?, so callers must check their runtime type.
 */
data class FloorPlanFragment(
  val amenities: List<String>,
  val availabilityStatusCode: AvailabilityStatus?,
  val availabilityText: String?,
  val availableCount: Int?,
  val availableDate: Any?,
  val bathCount: Int?,
  val bathText: String?,
  val bedCount: Int?,
  val bedsAndBathsText: String?,
  val bedText: String?,
  val deposit: Double?,
  val id: String?,
  val image3dFurnished: Image3dFurnished?,
  val image3dUnfurnished: Image3dUnfurnished?,
  val imageFloorPlan: ImageFloorPlan?,
  val photos: List<Photo>,
  val coupon: Coupon?,
  val halfBathText: String?,
  val halfBathCount: Int?,
  val name: String?,
  val priceRange: PriceRange?,
  val priceRangeText: String?,
  val sqFtRange: SqFtRange?,
  val units: List<Unit>,
) : Fragment.Data {
  data class PriceRange(
    val min: Double?,
    val max: Double?,
  )

  data class SqFtRange(
    val min: Int?,
    val max: Int?,
  )

  /**
   * Inside FloorPlanFragment this name hides kotlin.Unit, so code here that means Kotlin's Unit
   * must qualify it. A unit's deposit and rent are Strings, unlike the plan's Double deposit.
   */
  data class Unit(
    val availabilityStatusCode: AvailabilityStatus?,
    val dateAvailable: Any?,
    val deposit: String?,
    val isAvailable: Boolean?,
    val minSqft: Int?,
    val photos: List<Photo1>,
    val rent: String?,
    val unitFloor: String?,
    val unitId: String?,
    val coupon: Coupon1?,
  )

  /**
   * Photo1 and Coupon1 match Photo and Coupon field for field but are distinct types, so values
   * must be copied to pass between them.
   */
  data class Photo1(
    val id: String,
    val caption: String?,
    val category: String?,
  )

  data class Coupon1(
    val displayText: String,
    val startDate: Any?,
    val expirationDate: Any?,
  )

  data class ImageFloorPlan(
    val id: String,
    val caption: String?,
    val category: String?,
  )

  data class Photo(
    val id: String,
    val caption: String?,
    val category: String?,
  )

  data class Coupon(
    val displayText: String,
    val startDate: Any?,
    val expirationDate: Any?,
  )

  data class Image3dUnfurnished(
    val id: String,
    val caption: String?,
    val category: String?,
  )

  data class Image3dFurnished(
    val id: String,
    val caption: String?,
    val category: String?,
  )
}
