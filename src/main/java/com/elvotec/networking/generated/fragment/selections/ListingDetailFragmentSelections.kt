/*
 * Describes, as a tree of Apollo CompiledSelection lists, which fields of a listing are selected
 * for its detail view and what GraphQL type each one has. The public __root list is the top level,
 * and each private list is the sub-selection of one object-typed field, attached with
 * selections(...), so the tree mirrors the nesting of the response. Two branches, similar and
 * floorPlans, list no fields of their own and instead pull in the root selections of
 * ListingSummaryFragmentSelections and FloorPlanFragmentSelections through CompiledFragment
 * entries. The notNull() and list() wrappers on each type tell the Apollo runtime which values may
 * be null or repeated as it walks a response. Because object properties are initialized top to
 * bottom, a list must be declared above any list that passes it to selections().
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.AmenityFeeInfo
import com.elvotec.networking.generated.type.AmenityWithGroup
import com.elvotec.networking.generated.type.BikeType
import com.elvotec.networking.generated.type.CategoryScore
import com.elvotec.networking.generated.type.CategoryScoresType
import com.elvotec.networking.generated.type.Deal
import com.elvotec.networking.generated.type.DealType
import com.elvotec.networking.generated.type.DealTypeKind
import com.elvotec.networking.generated.type.Fees
import com.elvotec.networking.generated.type.FloorPlan
import com.elvotec.networking.generated.type.FloorplanDrop
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.HTML
import com.elvotec.networking.generated.type.IncludedUtilitiesInfo
import com.elvotec.networking.generated.type.IncomeRestriction
import com.elvotec.networking.generated.type.InsuranceFeeInfo
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Location
import com.elvotec.networking.generated.type.MlsInfo
import com.elvotec.networking.generated.type.OfficeHour
import com.elvotec.networking.generated.type.OfficeHourTime
import com.elvotec.networking.generated.type.Parking
import com.elvotec.networking.generated.type.PetPolicy
import com.elvotec.networking.generated.type.PetPolicyIds
import com.elvotec.networking.generated.type.Photo
import com.elvotec.networking.generated.type.PriceDrops
import com.elvotec.networking.generated.type.PropertyManagementCompany
import com.elvotec.networking.generated.type.PropertyType
import com.elvotec.networking.generated.type.School
import com.elvotec.networking.generated.type.TenantPaidUtilitiesInfo
import com.elvotec.networking.generated.type.TransitType
import com.elvotec.networking.generated.type.UtilitiesFeeInfo
import com.elvotec.networking.generated.type.WalkScore
import com.elvotec.networking.generated.type.WalkType

/**
 * Holds immutable selection lists and no behavior. __root is the single public entry, and every
 * other list here is reachable from it. The whole tree is built once, when the object is first
 * used.
 */
object ListingDetailFragmentSelections {
  /**
   * Sub-selection for fees.insurance. All five fields are nullable scalars, so an insurance object
   * may carry any subset of them. minLiability and minProperty are Int, while the other three are
   * String.
   */
  private val __insurance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offeredByProperty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "requirementInfo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "minLiability",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "minProperty",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Sub-selection for fees.amenity. The fee here is a Float, whereas __fees types applicationFee
   * as String and brokerFee as Int, so callers cannot assume one numeric type across fee amounts.
   */
  private val __amenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fee",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "feeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Read the utilities type from the inside out: String, then String! from notNull(), then
   * [String!] from list(). The list itself may be null, but any element it holds must be a
   * non-null string.
   */
  private val __included: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "utilities",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applied to every element of utilities.tenantPaid. It repeats the [String!] utilities shape of
   * __included and adds a count, a total and an estimate flag. monthlyTotal is typed String, so
   * the total arrives as text rather than as a number.
   */
  private val __tenantPaid: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bedCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "utilities",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "monthlyTotal",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isEstimate",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Must come after __included and __tenantPaid because it passes both to selections(). tenantPaid
   * is [TenantPaidUtilitiesInfo!]!, so neither the list nor its items may be null, and an empty
   * result is an empty list. included may be null.
   */
  private val __utilities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "included",
      type = IncludedUtilitiesInfo.type
    ).selections(__included).build(),
    CompiledField.Builder(
      name = "tenantPaid",
      type = TenantPaidUtilitiesInfo.type.notNull().list().notNull()
    ).selections(__tenantPaid).build()
  )

  /**
   * Three of these fields are objects with their own sub-selections declared above: insurance,
   * amenity and utilities. The scalar amounts use mixed types: applicationFee and adminFee are
   * String, salesTax is Float and brokerFee is Int.
   */
  private val __fees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "applicationFee",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "adminFee",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "insurance",
      type = InsuranceFeeInfo.type
    ).selections(__insurance).build(),
    CompiledField.Builder(
      name = "amenity",
      type = AmenityFeeInfo.type
    ).selections(__amenity).build(),
    CompiledField.Builder(
      name = "salesTax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "utilities",
      type = UtilitiesFeeInfo.type
    ).selections(__utilities).build(),
    CompiledField.Builder(
      name = "brokerFee",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Applied to each element of the root's petPolicies list. hasPetCare is the one field declared
   * non-null (Boolean!), so every other field of a policy may come back null. id is typed
   * PetPolicyIds rather than a plain ID or String.
   */
  private val __petPolicies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = PetPolicyIds.type
    ).build(),
    CompiledField.Builder(
      name = "comment",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deposit",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "initialFee",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maximumPets",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "additionalRent",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "weightRestriction",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hasPetCare",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Each window of an office hour. open, close and comment are all nullable Strings, so times
   * arrive as text and a window may lack either end.
   */
  private val __times: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "open",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "close",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "comment",
      type = GraphQLString.type
    ).build()
  )

  /**
   * day is a non-null String. times is [OfficeHourTime!]!, so a day with no opening windows comes
   * back as an empty list rather than null.
   */
  private val __officeHours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "day",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "times",
      type = OfficeHourTime.type.notNull().list().notNull()
    ).selections(__times).build()
  )

  /**
   * Coordinates and address parts are all nullable, so a location may carry a city or zip without
   * lat and lng, or coordinates without a city.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lng",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __walk and __bike select the same two fields in the same order, but they stay separate lists
   * because they hang under differently typed fields (WalkType and BikeType).
   */
  private val __walk: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val __bike: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selects the same fields as __walk, with description listed before score. It is attached to the
   * TransitType field.
   */
  private val __transit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * This is the first of seven identical lists that select only score, one for each field of
   * __category. Each CategoryScore field gets its own list, even though the lists hold the same
   * single field.
   */
  private val __parks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  private val __schools: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  private val __grocery: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same single-field score selection, used for the errands category.
   */
  private val __errands: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  private val __dineDrink: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  private val __culture: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * This is the last of the score-only lists, used for the shopping category. Adding a category
   * means declaring another such list above __category.
   */
  private val __shopping: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "score",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Each of the seven fields is a nullable CategoryScore, so a missing category yields null
   * instead of a score object. Every field refers to its own list declared just above.
   */
  private val __category: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "parks",
      type = CategoryScore.type
    ).selections(__parks).build(),
    CompiledField.Builder(
      name = "schools",
      type = CategoryScore.type
    ).selections(__schools).build(),
    CompiledField.Builder(
      name = "grocery",
      type = CategoryScore.type
    ).selections(__grocery).build(),
    CompiledField.Builder(
      name = "errands",
      type = CategoryScore.type
    ).selections(__errands).build(),
    CompiledField.Builder(
      name = "dineDrink",
      type = CategoryScore.type
    ).selections(__dineDrink).build(),
    CompiledField.Builder(
      name = "culture",
      type = CategoryScore.type
    ).selections(__culture).build(),
    CompiledField.Builder(
      name = "shopping",
      type = CategoryScore.type
    ).selections(__shopping).build()
  )

  /**
   * Combines the scores into two levels. For example, a grocery score is reached at
   * walkScore.category.grocery.score: __walkScore leads to __category, then to __grocery, then to
   * the Int field score.
   */
  private val __walkScore: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "walk",
      type = WalkType.type
    ).selections(__walk).build(),
    CompiledField.Builder(
      name = "bike",
      type = BikeType.type
    ).selections(__bike).build(),
    CompiledField.Builder(
      name = "transit",
      type = TransitType.type
    ).selections(__transit).build(),
    CompiledField.Builder(
      name = "category",
      type = CategoryScoresType.type
    ).selections(__category).build()
  )

  /**
   * The __typename entry (String!) is needed alongside the fragment so the runtime can compare an
   * item's concrete type with possibleTypes before applying the fragment's fields. With
   * possibleTypes set to just Listing, any Listing item matches. The fields themselves come from
   * ListingSummaryFragmentSelections.__root, so editing that fragment changes what each similar
   * listing carries.
   */
  private val __similar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Listing",
      possibleTypes = listOf("Listing")
    ).selections(com.elvotec.networking.generated.fragment.selections.ListingSummaryFragmentSelections.__root).build()
  )

  /**
   * Both limits are typed String, not numbers. The list that uses them, [IncomeRestriction!], may
   * itself be null.
   */
  private val __incomeRestrictions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxAnnualIncome",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxOccupants",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The suffix keeps this list distinct from __schools, which is the score-only selection under
   * walkScore.category. This one serves the root-level schools field of type [School!]. Every
   * field is a nullable String, including grade, milesToGeoCode and overallRating.
   */
  private val __schools1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "districtName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "grade",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "milesToGeoCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "overallRating",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applied to each element of the non-null [Parking!]! list. The fees are Strings, totalSpaces is
   * an Int and assigned is a nullable Boolean.
   */
  private val __parking: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assigned",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "assignedFee",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "comments",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "perSpaceFee",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalSpaces",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The logo field in __propertyManagementCompany is nullable, so a company may have no logo. A
   * logo that is present must carry a non-null id, while caption may be null.
   */
  private val __logo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Requests both name and nameSanitized. logo is the only nested object and uses the Photo type
   * with __logo.
   */
  private val __propertyManagementCompany: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nameSanitized",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "logo",
      type = Photo.type
    ).selections(__logo).build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both fields are non-null Strings, and the root types deals as [Deal!]!, so a deal always
   * carries a description and a coupon category.
   */
  private val __deals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "couponCategory",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * text is a non-null String and kind is a non-null DealTypeKind. Unlike deals, the dealTypes
   * list at the root is [DealType!] and may be null.
   */
  private val __dealTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "kind",
      type = DealTypeKind.type.notNull()
    ).build()
  )

  /**
   * All three fields are non-null, and so is the [AmenityWithGroup!]! list, so each amenity comes
   * with a category and a highlight flag.
   */
  private val __amenitiesWithGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "highlight",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Uses the same pattern as __similar: __typename plus a fragment limited to FloorPlan. Its
   * fields come from FloorPlanFragmentSelections.__root. The root types floorPlans as
   * [FloorPlan!], so the list may be null.
   */
  private val __floorPlans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FloorPlan",
      possibleTypes = listOf("FloorPlan")
    ).selections(com.elvotec.networking.generated.fragment.selections.FloorPlanFragmentSelections.__root).build()
  )

  /**
   * Every entry that is present has both a String! id and an Int! priceDrop.
   */
  private val __byFloorplanId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priceDrop",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * byFloorplanId is built as FloorplanDrop, then [FloorplanDrop] from list(), then
   * [FloorplanDrop]! from notNull(). Unlike most lists in this object, the list is required but
   * its entries may be null. overall is a nullable Int.
   */
  private val __priceDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "byFloorplanId",
      type = FloorplanDrop.type.list().notNull()
    ).selections(__byFloorplanId).build(),
    CompiledField.Builder(
      name = "overall",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Every field is nullable, including the isMls flag, so the presence of mlsInfo alone says
   * nothing about the values inside it.
   */
  private val __mlsInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "agentFirstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "agentLastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "brokerName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "feed",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isMls",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Top-level selection, declared last because it refers to nearly every private list above. id is
   * typed GraphQLID, not String. The required values are id, amenitiesHighlighted, petPolicies,
   * officeHours, totalUnits, leasingTerms, parking, deals, amenitiesWithGroups and priceDrops; the
   * rest may be null. specialTerms uses the HTML scalar rather than String.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "amenitiesHighlighted",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fees",
      type = Fees.type
    ).selections(__fees).build(),
    CompiledField.Builder(
      name = "petPolicies",
      type = PetPolicy.type.notNull().list().notNull()
    ).selections(__petPolicies).build(),
    CompiledField.Builder(
      name = "officeHours",
      type = OfficeHour.type.notNull().list().notNull()
    ).selections(__officeHours).build(),
    CompiledField.Builder(
      name = "address",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "addressFull",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "walkScore",
      type = WalkScore.type
    ).selections(__walkScore).build(),
    CompiledField.Builder(
      name = "similar",
      type = Listing.type.notNull().list()
    ).selections(__similar).build(),
    CompiledField.Builder(
      name = "totalUnits",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "leasingTerms",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "specialTerms",
      type = HTML.type
    ).build(),
    CompiledField.Builder(
      name = "incomeRestrictions",
      type = IncomeRestriction.type.notNull().list()
    ).selections(__incomeRestrictions).build(),
    CompiledField.Builder(
      name = "schools",
      type = School.type.notNull().list()
    ).selections(__schools1).build(),
    CompiledField.Builder(
      name = "parking",
      type = Parking.type.notNull().list().notNull()
    ).selections(__parking).build(),
    CompiledField.Builder(
      name = "propertyManagementCompany",
      type = PropertyManagementCompany.type
    ).selections(__propertyManagementCompany).build(),
    CompiledField.Builder(
      name = "propertyType",
      type = PropertyType.type
    ).build(),
    CompiledField.Builder(
      name = "deals",
      type = Deal.type.notNull().list().notNull()
    ).selections(__deals).build(),
    CompiledField.Builder(
      name = "dealTypes",
      type = DealType.type.notNull().list()
    ).selections(__dealTypes).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "urlPathname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "amenitiesWithGroups",
      type = AmenityWithGroup.type.notNull().list().notNull()
    ).selections(__amenitiesWithGroups).build(),
    CompiledField.Builder(
      name = "floorPlans",
      type = FloorPlan.type.notNull().list()
    ).selections(__floorPlans).build(),
    CompiledField.Builder(
      name = "priceDrops",
      type = PriceDrops.type.notNull()
    ).selections(__priceDrops).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pdpViews",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "phoneDesktopText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mlsInfo",
      type = MlsInfo.type
    ).selections(__mlsInfo).build(),
    CompiledField.Builder(
      name = "tplsource",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "disclaimer",
      type = GraphQLString.type
    ).build()
  )
}
