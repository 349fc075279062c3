/*
 * Collects values for a Listing object's fields in a name-keyed map and wraps that map as a
 * ListingMap. Each property is delegated to the inherited __fields map under its own property
 * name, so assigning a property writes one entry and reading it looks that entry up. The typename
 * is set at construction; callers then assign the fields they need and call build.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.adapter.PropertyType_ResponseAdapter

@DataBuilderDsl
class ListingBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ListingMap>(customScalarAdapters) {
  /**
   * The typename entry is written before any caller assignment, so every built map carries the
   * Listing typename even if no other field is set.
   */
  init {
    __typename = "Listing"
  }

  /**
   * Kotlin map delegation uses the property name as the key, so this property is stored under the
   * key "address"; reading a property that was never assigned finds no entry in the map.
   */
  var address: String? by __fields

  var addressFull: String? by __fields

  var amenitiesHighlighted: List<String?> by __fields

  var amenitiesWithGroups: List<AmenityWithGroupMap> by __fields

  var bathText: String? by __fields

  var bedText: String? by __fields

  var categoryBadges: List<String?> by __fields

  var deals: List<DealMap> by __fields

  var dealTypes: List<DealTypeMap>? by __fields

  var description: String? by __fields

  var fees: FeesMap? by __fields

  var zillowFees: PartnerProvidedFeesResponseMap? by __fields

  var floorPlans: List<FloorPlanMap?>? by __fields

  var hasPriceDrops: Boolean by __fields

  var hasTotalCostWithFees: Boolean by __fields

  var hasTotalCostWithFeesMessaging: Boolean by __fields

  var hasHdTour: Boolean by __fields

  var hdTours: List<HdTourMap> by __fields

  var id: String by __fields

  var incomeRestrictions: List<IncomeRestrictionMap?>? by __fields

  var leadMoveInDateRequired: Boolean by __fields

  var leadPhoneRequired: Boolean by __fields

  var leadQuestions: LeadQuestionsMap? by __fields

  var leasingTerms: List<String?> by __fields

  /**
   * Typed as Any?, so this field accepts any value, including null, with no type check at compile
   * time.
   */
  var specialTerms: Any? by __fields

  var listingTier: String? by __fields

  var location: LocationMap? by __fields

  var name: String? by __fields

  var NV_RPL: Double? by __fields

  var parking: List<ParkingMap?> by __fields

  var petPolicies: List<PetPolicyMap?> by __fields

  var phoneApps: String? by __fields

  var phoneAppsText: String? by __fields

  var phoneAppsOrganic: String? by __fields

  var phoneAppsOrganicText: String? by __fields

  var phoneAppsPush: String? by __fields

  var phoneAppsPushText: String? by __fields

  var phoneAppsSem: String? by __fields

  var phoneAppsSemText: String? by __fields

  var phoneDesktopText: String? by __fields

  var requestTourOptOut: Boolean by __fields

  var telephony: ListingTelephonyMap by __fields

  var price: Int? by __fields

  var priceDrops: PriceDropsMap by __fields

  var priceText: String? by __fields

  var similar: List<ListingMap?>? by __fields

  var officeHours: List<OfficeHourMap> by __fields

  var photos: List<PhotoMap?>? by __fields

  var propertyManagementCompany: PropertyManagementCompanyMap? by __fields

  var mlsInfo: MlsInfoMap? by __fields

  /**
   * Unlike the other properties, this one goes through BuilderProperty with the nullable
   * PropertyType adapter, so values pass through that adapter between the enum and the map entry,
   * and null is allowed.
   */
  var propertyType: PropertyType? by BuilderProperty(PropertyType_ResponseAdapter.nullable())

  var pdpViews: Int? by __fields

  var revenue: Double? by __fields

  var squareFeetText: String? by __fields

  var schools: List<SchoolMap?>? by __fields

  var timeZoneId: String? by __fields

  var tplsource: String? by __fields

  var totalUnits: Int by __fields

  var urlPathname: String? by __fields

  var unitsAvailable: Int? by __fields

  var unitsAvailableText: String? by __fields

  var videos: List<VideoMap> by __fields

  var walkScore: WalkScoreMap? by __fields

  var disclaimer: String? by __fields

  var optimizedPhotos: List<OptimizedPhotoMap> by __fields

  /**
   * Wraps the accumulated field map, so the result holds only the typename plus the fields that
   * were assigned before this call.
   */
  override fun build(): ListingMap = ListingMap(__fields)
}
