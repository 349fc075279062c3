/*
 * Describes one GraphQL query that fetches a single listing by id for the Apollo Kotlin client. An
 * instance carries the three operation variables. The client writes them to JSON through
 * serializeVariables and sends them with the id, document and name. It then turns the JSON
 * response into Data through the adapter from adapter(). rootField gives the tree of selected
 * fields under "data", and the companion object holds the operation constants plus a Data builder
 * that fills a response from a FakeResolver.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.ListingDetailsSearchQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ListingDetailsSearchQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingDetailFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.ListingDetailsSearchQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class ListingDetailsSearchQuery(
  val listingId: String,
  val useOptimizedPhotos: Boolean,
  val sessionId: String,
) : Query<ListingDetailsSearchQuery.Data> {
  /**
   * Returns the fixed constant from the companion object, so equal-variable instances share one
   * id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes listingId, useOptimizedPhotos and sessionId
   * from this instance; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ListingDetailsSearchQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object rather than a bare value.
   */
  override fun adapter(): Adapter<Data> = ListingDetailsSearchQuery_ResponseAdapter.Data.obj()

  /**
   * The field tree is rooted at a field named "data" of the schema's Query type, with the same
   * selections the response adapter follows.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  ).selections(ListingDetailsSearchQuerySelections.__root).build()

  /**
   * listing is null whenever the response carries null for the listing field.
   */
  data class Data(
    val listing: Listing?,
  ) : Query.Data

  /**
   * __typename and the fragment's fields are read from the same JSON object, so the fragment holds
   * every listing field except the type name.
   */
  data class Listing(
    val __typename: String,
    val listingDetailFragment: ListingDetailFragment,
  )

  companion object {
    /**
     * Kept as a plain string and used as is, never derived at runtime.
     */
    const val OPERATION_ID: String =
        "0aa2b5e00c52e91718cc3dc2a79699601f5711bae88b85601baf83886d964b92"

    /**
     * ${'$'} writes a literal dollar sign so Kotlin does not read $listingId and the other
     * variables as string templates. This is a getter, so each access rebuilds the same text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ListingDetailsSearch(${'$'}listingId: ID!, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { listing(id: ${'$'}listingId) { __typename ...ListingDetailFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment FloorPlanFragment on FloorPlan { amenities availabilityStatusCode availabilityText availableCount availableDate bathCount bathText bedCount bedsAndBathsText bedText deposit id image3dFurnished { id caption category } image3dUnfurnished { id caption category } imageFloorPlan { id caption category } photos { id caption category } coupon { displayText startDate expirationDate } halfBathText halfBathCount name priceRange { min max } priceRangeText sqFtRange { min max } units { availabilityStatusCode dateAvailable deposit isAvailable minSqft photos { id caption category } rent unitFloor unitId coupon { displayText startDate expirationDate } } }  fragment ListingDetailFragment on Listing { id amenitiesHighlighted fees { applicationFee adminFee insurance { offeredByProperty requirementInfo minLiability minProperty notes } amenity { fee feeType notes } salesTax utilities { included { utilities notes } tenantPaid { bedCount utilities monthlyTotal isEstimate notes } } brokerFee } petPolicies { id comment deposit initialFee label maximumPets additionalRent weightRestriction hasPetCare } officeHours { day times { open close comment } } address addressFull location { lng lat city zip state } walkScore { walk { score description } bike { score description } transit { description score } category { parks { score } schools { score } grocery { score } errands { score } dineDrink { score } culture { score } shopping { score } } } similar { __typename ...ListingSummaryFragment } totalUnits leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } schools { districtName grade milesToGeoCode name type overallRating } parking { assigned assignedFee comments perSpaceFee totalSpaces type } propertyManagementCompany { name nameSanitized description logo { id caption } website } propertyType deals { description couponCategory } dealTypes { text kind } name urlPathname amenitiesWithGroups { name category highlight } floorPlans { __typename ...FloorPlanFragment } priceDrops { byFloorplanId { id priceDrop } overall } description pdpViews phoneDesktopText mlsInfo { agentFirstName agentLastName brokerName feed id isMls } tplsource disclaimer }"

    const val OPERATION_NAME: String = "ListingDetailsSearch"

    /**
     * Shares the class name, so a call reads like a constructor. Fields set in block are kept, and
     * the resolver fills every other selected field with values based on the schema, by default
     * from __Schema.all.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = { },
    ): ListingDetailsSearchQuery.Data {
      // "Query" is the root type name the resolver starts from, and __CustomScalarAdapters
      // converts any custom scalar values produced along the way.
      return buildData(com.elvotec.networking.generated.type.Query,
          block,
          ListingDetailsSearchQuery_ResponseAdapter.Data,
          ListingDetailsSearchQuerySelections.__root,
          "Query", resolver,
          __CustomScalarAdapters)
    }
  }
}
