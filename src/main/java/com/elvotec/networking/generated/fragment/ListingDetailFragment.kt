/*
 * Holds the result of one listing-detail query fragment as an immutable tree of Kotlin data
 * classes, with ListingDetailFragment at the root implementing Apollo's Fragment.Data marker. Each
 * nested class mirrors one selected object and is reached only through its parent's field, so data
 * is read from the root downward. There is no method logic here: equality, hashing, toString and
 * copy come from the data class declarations, and every value is fixed at construction. Non-null
 * Kotlin types must be supplied when an instance is built, while nullable ones may be absent.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment
import com.elvotec.networking.generated.type.DealTypeKind
import com.elvotec.networking.generated.type.PetPolicyIds
import com.elvotec.networking.generated.type.PropertyType

/**
 * Lists such as amenitiesHighlighted, petPolicies, parking and deals are non-null, so an absent
 * set must be an empty list, while similar, schools, floorPlans, dealTypes and incomeRestrictions
 * are nullable and callers must tell null apart from empty. specialTerms is typed Any?, so its
 * shape and equality depend on whatever object is stored there.
 */
data class ListingDetailFragment(
  public val id: String,
  public val amenitiesHighlighted: List<String>,
  public val fees: Fees?,
  public val petPolicies: List<PetPolicy>,
  public val officeHours: List<OfficeHour>,
  public val address: String?,
  public val addressFull: String?,
  public val location: Location?,
  public val walkScore: WalkScore?,
  public val similar: List<Similar>?,
  public val totalUnits: Int,
  public val leasingTerms: List<String>,
  public val specialTerms: Any?,
  public val incomeRestrictions: List<IncomeRestriction>?,
  public val schools: List<School>?,
  public val parking: List<Parking>,
  public val propertyManagementCompany: PropertyManagementCompany?,
  public val propertyType: PropertyType?, // Enum
  public val deals: List<Deal>,
  public val dealTypes: List<DealType>?,
  public val name: String?,
  public val urlPathname: String?,
  public val amenitiesWithGroups: List<AmenitiesWithGroup>,
  public val floorPlans: List<FloorPlan>?,
  public val priceDrops: PriceDrops,
  public val description: String?,
  public val pdpViews: Int?,
  public val phoneDesktopText: String?,
  public val mlsInfo: MlsInfo?,
  public val tplsource: String?,
  public val disclaimer: String?,
) : Fragment.Data {
  /**
   * hasPetCare is the only non-null field. Money values use different types: deposit is an Int,
   * initialFee a String and additionalRent a Double, so totalling them needs conversion first.
   */
  public data class PetPolicy(
    public val id: PetPolicyIds?, // Enum
    public val comment: String?,
    public val deposit: Int?,
    public val initialFee: String?,
    public val label: String?,
    public val maximumPets: Int?,
    public val additionalRent: Double?,
    public val weightRestriction: Int?,
    public val hasPetCare: Boolean,
  )

  /**
   * times is non-null, so a day with no opening entries is represented by an empty list rather
   * than null.
   */
  public data class OfficeHour(
    public val day: String,
    public val times: List<Time>,
  )

  /**
   * Each part is optional independently, so a score holding only bike data has walk, transit and
   * category set to null.
   */
  public data class WalkScore(
    public val walk: Walk?,
    public val bike: Bike?,
    public val transit: Transit?,
    public val category: Category?,
  )

  public data class Parking(
    public val assigned: Boolean?,
    public val assignedFee: String?,
    public val comments: String?,
    public val perSpaceFee: String?,
    public val totalSpaces: Int?,
    public val type: String?,
  )

  public data class Time(
    public val open: String?,
    public val close: String?,
    public val comment: String?,
  )

  public data class AmenitiesWithGroup(
    public val name: String,
    public val category: String,
    public val highlight: Boolean,
  )

  public data class Walk(
    public val score: Int?,
    public val description: String?,
  )

  public data class Bike(
    public val score: Int?,
    public val description: String?,
  )

  /**
   * This class has the same two fields as Walk and Bike but in the opposite order, so positional
   * destructuring yields description first here and score first in those two.
   */
  public data class Transit(
    public val description: String?,
    public val score: Int?,
  )

  /**
   * Seven sub-scores are each wrapped in their own single-field class, so reading one takes two
   * null-safe steps, for example category?.parks?.score.
   */
  public data class Category(
    public val parks: Parks?,
    public val schools: Schools?,
    public val grocery: Grocery?,
    public val errands: Errands?,
    public val dineDrink: DineDrink?,
    public val culture: Culture?,
    public val shopping: Shopping?,
  )

  public data class Parks(
    public val score: Int?,
  )

  public data class Schools(
    public val score: Int?,
  )

  public data class Grocery(
    public val score: Int?,
  )

  public data class Errands(
    public val score: Int?,
  )

  public data class DineDrink(
    public val score: Int?,
  )

  public data class Culture(
    public val score: Int?,
  )

  public data class Shopping(
    public val score: Int?,
  )

  public data class IncomeRestriction(
    public val maxAnnualIncome: String?,
    public val maxOccupants: String?,
  )

  /**
   * Fee amounts sit side by side as Strings, Doubles and an Int, and nothing here parses or
   * normalises them.
   */
  public data class Fees(
    public val applicationFee: String?,
    public val adminFee: String?,
    public val insurance: Insurance?,
    public val amenity: Amenity?,
    public val salesTax: Double?,
    public val utilities: Utilities?,
    public val brokerFee: Int?,
  )

  public data class Insurance(
    public val offeredByProperty: String?,
    public val requirementInfo: String?,
    public val minLiability: Int?,
    public val minProperty: Int?,
    public val notes: String?,
  )

  /**
   * tenantPaid is a non-null list, while included may be null.
   */
  public data class Utilities(
    public val included: Included?,
    public val tenantPaid: List<TenantPaid>,
  )

  public data class Included(
    public val utilities: List<String>?,
    public val notes: String?,
  )

  public data class TenantPaid(
    public val bedCount: Int?,
    public val utilities: List<String>?,
    public val monthlyTotal: String?,
    public val isEstimate: Boolean?,
    public val notes: String?,
  )

  public data class Amenity(
    public val fee: Double?,
    public val feeType: String?,
    public val notes: String?,
  )

  /**
   * Pairs the __typename string with a FloorPlanFragment, so floor plan fields are read through
   * floorPlanFragment rather than directly on this class.
   */
  public data class FloorPlan(
    public val __typename: String,
    public val floorPlanFragment: FloorPlanFragment,
  )

  /**
   * Uses the same wrapping as FloorPlan, so similar listings are read through
   * listingSummaryFragment.
   */
  public data class Similar(
    public val __typename: String,
    public val listingSummaryFragment: ListingSummaryFragment,
  )

  public data class Location(
    public val lng: Double?,
    public val lat: Double?,
    public val city: String?,
    public val zip: String?,
    public val state: String?,
  )

  public data class PropertyManagementCompany(
    public val name: String?,
    public val nameSanitized: String?,
    public val description: String?,
    public val logo: Logo?,
    public val website: String?,
  )

  public data class School(
    public val districtName: String?,
    public val grade: String?,
    public val milesToGeoCode: String?,
    public val name: String?,
    public val type: String?,
    public val overallRating: String?,
  )

  public data class Deal(
    public val description: String,
    public val couponCategory: String,
  )

  public data class Logo(
    public val id: String,
    public val caption: String?,
  )

  public data class DealType(
    public val text: String,
    public val kind: DealTypeKind,
  )

  /**
   * The container is always present but overall may be null. Each byFloorplanId entry pairs a
   * String id with a non-null Int drop.
   */
  public data class PriceDrops(
    public val byFloorplanId: List<ByFloorplanId>,
    public val overall: Int?,
  )

  public data class ByFloorplanId(
    public val id: String,
    public val priceDrop: Int,
  )

  /**
   * Every field, isMls included, is nullable, so a non-null MlsInfo does not guarantee that any
   * field inside it is set.
   */
  public data class MlsInfo(
    public val agentFirstName: String?,
    public val agentLastName: String?,
    public val brokerName: String?,
    public val feed: String?,
    public val id: String?,
    public val isMls: Boolean?,
  )
}
