/*
 * Holds one listing's summary as an immutable value that serves as Apollo fragment data, with
 * nested classes for each nested object. Nothing here computes or checks values; callers read
 * properties directly, and nullable types mark which ones may be missing.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment
import com.elvotec.networking.generated.type.DealTypeKind
import com.elvotec.networking.generated.type.PropertyType

/**
 * Data class equality, hashing and copy cover every constructor property, nested lists included.
 * Lists such as deals and videos are never null but may be empty, whereas photos, dealTypes and
 * incomeRestrictions may be null.
 */
data class ListingSummaryFragment(
  val address: String?,
  val addressFull: String?,
  val bathText: String?,
  val bedText: String?,
  val deals: List<Deal>,
  val dealTypes: List<DealType>?,
  val hasHdTour: Boolean,
  val hasPriceDrops: Boolean,
  val hdTours: List<HdTour>,
  val id: String,
  val location: Location?,
  val name: String?,
  val officeHours: List<OfficeHour>,
  val optimizedPhotos: List<OptimizedPhoto>?,
  val phoneAppsText: String?,
  val phoneApps: String?,
  val phoneAppsOrganic: String?,
  val phoneAppsOrganicText: String?,
  val phoneAppsPush: String?,
  val phoneAppsPushText: String?,
  val phoneAppsSem: String?,
  val phoneAppsSemText: String?,
  val photos: List<Photo>?,
  val priceText: String?,
  val price: Int?,
  val propertyManagementCompany: PropertyManagementCompany?,
  val propertyType: PropertyType?,
  val requestTourOptOut: Boolean,
  val revenue: Double?,
  val squareFeetText: String?,
  val timeZoneId: String?,
  val tplsource: String?,
  val unitsAvailableText: String?,
  val unitsAvailable: Int?,
  val urlPathname: String?,
  val videos: List<Video>,
  val telephony: Telephony,
  val leadQuestions: LeadQuestions?,
  val leadMoveInDateRequired: Boolean,
  val leadPhoneRequired: Boolean,
  val nv_rpl: Double?,
  val categoryBadges: List<String>,
  val leasingTerms: List<String>,
  val specialTerms: Any?,
  val incomeRestrictions: List<IncomeRestriction>?,
  val listingTier: String?,
  val priceDrops: PriceDrops,
  val hasTotalCostWithFees: Boolean,
  val hasTotalCostWithFeesMessaging: Boolean,
) : Fragment.Data {
  // Coordinates are separate nullable doubles, so either one may be missing on its own.
  data class Location(
    val lng: Double?,
    val lat: Double?,
    val city: String?,
    val zip: String?,
    val stateAbbr: String?,
  )

  data class DealType(
    val text: String,
    val kind: DealTypeKind,
  )

  data class Deal(
    val couponCategory: String,
    val description: String,
  )

  data class HdTour(
    val name: String?,
    val url: String?,
  )

  data class Photo(
    val id: String,
  )

  data class OptimizedPhoto(
    val id: String,
  )

  data class Video(
    val idx: Int?,
    val thumbUrl: String?,
    val title: String?,
    val videoUrl: String?,
  )

  // Each day carries its own list of time ranges, so a day can have several ranges or none.
  data class OfficeHour(
    val day: String,
    val times: List<Time>,
  )

  data class Time(
    val open: String?,
    val close: String?,
    val comment: String?,
  )

  data class PropertyManagementCompany(
    val name: String?,
    val nameSanitized: String?,
  )

  // Each per-floorplan drop needs a priceDrop, while overall may be null even when that list has
  // entries.
  data class PriceDrops(
    val byFloorplanId: List<ByFloorplanId>,
    val overall: Int?,
  )

  data class ByFloorplanId(
    val id: String,
    val priceDrop: Int,
  )

  // appNumber itself is always present, but its raw string may be null.
  data class Telephony(
    val isSwapPhoneEligible: Boolean,
    val appNumber: AppNumber,
  )

  data class AppNumber(
    val raw: String?,
  )

  data class LeadQuestions(
    val ids: List<String>?,
  )

  // Both limits are kept as strings, so any numeric use needs parsing.
  data class IncomeRestriction(
    val maxAnnualIncome: String?,
    val maxOccupants: String?,
  )
}
