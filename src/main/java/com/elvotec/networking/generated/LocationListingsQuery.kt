/*
 * Defines the LocationListings GraphQL query operation for the Apollo runtime. The data class
 * holds the query's variables, and the Query overrides supply its id, document text, name,
 * variable serializer and response adapter. Variables are written out through
 * LocationListingsQuery_VariablesAdapter. The JSON reply is read through
 * LocationListingsQuery_ResponseAdapter into the nested Data, Location and ListingSearch classes,
 * whose shapes follow the selection sets in OPERATION_DOCUMENT. A companion builder makes fake
 * Data from a resolver driven by the schema.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.LocationListingsQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.LocationListingsQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.LocationListingsQuerySelections
import com.elvotec.networking.generated.type.ListingSearchFiltersInput
import com.elvotec.networking.generated.type.ListingSort
import com.elvotec.networking.generated.type.LocationInput
import com.elvotec.networking.generated.type.LocationSearchTypes
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException

import org.json.JSONObject

/**
 * Each property is one operation variable. input, useOptimizedPhotos and sessionId are required by
 * the document, while the Optional ones default to Absent, so a caller can leave them unset, which
 * is distinct from passing Present(null).
 */
data class LocationListingsQuery(
  val input: LocationInput,
  val sort: Optional<ListingSort?> = Optional.Absent,
  val filters: Optional<ListingSearchFiltersInput?> = Optional.Absent,
  val resultsPerPage: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val useOptimizedPhotos: Boolean,
  val sessionId: String
) : Query<LocationListingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is handed to the generated variables adapter; withDefaultValues passes through
    // unchanged, and an IOException from the writer propagates to the caller.
    LocationListingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter for the response's data object.
   */
  override fun adapter(): Adapter<Data> = LocationListingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named data of the schema's Query type, carrying root
   * selections that match the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  ).selections(LocationListingsQuerySelections.__root).build()

  data class Data(
    val location: Location,
  ) : Query.Data

  /**
   * listingSearch is nullable, so code that reads listings must handle a location with no search
   * result.
   */
  data class Location(
    val listingSearch: ListingSearch?,
    val lat: Double?,
    val lng: Double?,
    val name: String?,
    val seoPath: String?,
    val shapeFile: JSONObject?,
    val geoType: LocationSearchTypes?,
    val geoId: String?,
  )

  /**
   * filterMatchResults may contain null entries while listings may not; total comes from the
   * server and is not computed from either list's size.
   */
  data class ListingSearch(
    val filterMatchResults: List<FilterMatchResult?>,
    val listings: List<Listing>,
    val spotlightId: String?,
    val total: Int,
  )

  data class FilterMatchResult(
    val listingId: String,
    val name: String,
    val priceText: String?,
    val bedText: String?,
    val bathText: String?,
    val totalAvailable: Int?,
    val unitsAvailableText: String?,
    val sqFtRange: SqFtRange?,
    val prices: Prices,
    val bedCountData: List<BedCountDatum?>?,
    val baths: Baths,
    val beds: Beds,
  )

  /**
   * Only __typename is selected directly; all other listing fields come through
   * ListingSummaryFragment.
   */
  data class Listing(
    val __typename: String,
    val listingSummaryFragment: ListingSummaryFragment,
  )

  data class SqFtRange(
    val min: Int?,
    val max: Int?,
  )

  data class Prices(
    val high: Int?,
    val low: Int?,
  )

  data class BedCountDatum(
    val beds: Int?,
    val prices: Prices1?,
  )

  data class Baths(
    val low: Int?,
    val high: Int?,
  )

  data class Beds(
    val low: Int?,
    val high: Int?,
  )

  /**
   * Prices backs filterMatchResults.prices and Prices1 backs bedCountData.prices; both hold low
   * and high, but they are separate types because they come from separate selection sets.
   */
  data class Prices1(
    val low: Int?,
    val high: Int?,
  )

  companion object {
    /**
     * Returned by id() as this operation's identifier; it is a fixed literal and does not vary
     * with the variables.
     */
    const val OPERATION_ID: String =
        "b121befe1f7d8403371b86c08797dc05c8a439679b482e2623301a4e0277e265"

    val OPERATION_DOCUMENT: String
      get() = "query LocationListings(${'$'}input: LocationInput!, ${'$'}sort: ListingSort, ${'$'}filters: ListingSearchFiltersInput, ${'$'}resultsPerPage: Int, ${'$'}page: Int, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { location(input: ${'$'}input) { listingSearch(sort: ${'$'}sort, filters: ${'$'}filters, resultsPerPage: ${'$'}resultsPerPage, page: ${'$'}page) { filterMatchResults { listingId name priceText bedText bathText totalAvailable unitsAvailableText sqFtRange { min max } prices { high low } bedCountData { beds prices { low high } } baths { low high } beds { low high } } listings { __typename ...ListingSummaryFragment } spotlightId total } lat lng name seoPath shapeFile geoType geoId } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    /**
     * Returned by name(); it matches the operation name given in the document text.
     */
    const val OPERATION_NAME: String = "LocationListings"

    /**
     * Builds a fake Data instance from the resolver, for tests.
     */
    @Throws(IOException::class)
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Query,
      block,
      LocationListingsQuery_ResponseAdapter.Data,
      LocationListingsQuerySelections.__root,
      "Query",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
