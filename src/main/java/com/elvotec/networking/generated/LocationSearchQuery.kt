/*
 * Defines a GraphQL query, run through Apollo Kotlin, that asks for location matches and property
 * listings for the same search text in one request. The query's variables are the constructor
 * properties, which LocationSearchQuery_VariablesAdapter writes out.
 * LocationSearchQuery_ResponseAdapter reads the response into the nested Data classes, and
 * LocationSearchQuerySelections describes the same tree for rootField and the fake-data builder.
 * Each result item keeps its __typename next to a generated fragment class that holds the real
 * fields.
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
import com.elvotec.networking.generated.adapter.LocationSearchQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.LocationSearchQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.fragment.LocationSearchFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.LocationSearchQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class LocationSearchQuery(
  val queryText: String,
  val limit: Optional<Int?> = Optional.Absent,
  val useOptimizedPhotos: Boolean,
  val sessionId: String,
) : Query<LocationSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The withDefaultValues flag is passed through unchanged to the generated variables adapter.
    LocationSearchQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter so it can read a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = LocationSearchQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Query.type
  )
  .selections(LocationSearchQuerySelections.__root)
  .build()

  /**
   * Both fields are non-null, so a response missing either one cannot be read into Data.
   */
  data class Data(
    val locationSearch: List<LocationSearch>,
    val propertySearch: PropertySearch,
  ) : Query.Data

  data class LocationSearch(
    val __typename: String,
    val locationSearchFragment: LocationSearchFragment,
  )

  data class PropertySearch(
    val listings: List<Listing>,
  )

  data class Listing(
    val __typename: String,
    val listingSummaryFragment: ListingSummaryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "c9786b895f6404fdc48c190f604a779427f632993db8e906a3ffe7ee16cbd866"

    const val OPERATION_NAME: String = "LocationSearch"

    /**
     * ${'$'} writes a literal dollar sign inside the Kotlin string. The field nv_rpl is an alias
     * for NV_RPL, so the response key is nv_rpl.
     */
    val OPERATION_DOCUMENT: String =
        "query LocationSearch(${'$'}queryText: String!, ${'$'}limit: Int, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { locationSearch(queryText: ${'$'}queryText, limit: ${'$'}limit) { __typename ...LocationSearchFragment } propertySearch(propertyName: ${'$'}queryText, resultsPerPage: ${'$'}limit) { listings { __typename ...ListingSummaryFragment } } }  fragment LocationSearchFragment on LocationSearchResult { name lat lng bbox city state stateAbbr id type seoPath locationSlug }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    /**
     * Builds a Data value without a network call, which is handy in tests. The resolver fills in
     * any field the block leaves unset, based on the schema, and the result is read through the
     * same response adapter and selections as a real response.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {  },
    ): LocationSearchQuery.Data = buildData(
        com.elvotec.networking.generated.type.Query,
        block,
        LocationSearchQuery_ResponseAdapter.Data,
        LocationSearchQuerySelections.__root,
        "Query",
        resolver,
        __CustomScalarAdapters,
    )
  }
}
