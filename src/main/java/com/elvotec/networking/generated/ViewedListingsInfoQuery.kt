/*
 * Describes one Apollo GraphQL query that fetches viewedListingsInfo: a total count and a list of
 * viewed listings, each with contactedAt, viewedAt and the fields of ListingSummaryFragment. The
 * three constructor properties are the query variables, and serializeVariables hands them to the
 * variables adapter. adapter() and rootField() pair the response adapter with the root selection
 * set, so the reply is parsed into the nested Data, ViewedListingsInfo, ViewedListing and Listing
 * classes. The companion holds the id, document text and name that the overrides return, and a
 * builder of fake Data.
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
import com.elvotec.networking.generated.adapter.ViewedListingsInfoQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ViewedListingsInfoQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.ViewedListingsInfoQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.ViewedListingInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * useOptimizedPhotos picks the photo field. When it is true, the document includes
 * optimizedPhotos(sessionId) and skips photos. When it is false, it is the other way round, so
 * sessionId only affects the request when useOptimizedPhotos is true.
 */
data class ViewedListingsInfoQuery(
  val input: ViewedListingInput,
  val useOptimizedPhotos: Boolean,
  val sessionId: String,
) : Query<ViewedListingsInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter reads the variables from this instance, and withDefaultValues is passed through
    // unchanged.
    ViewedListingsInfoQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ViewedListingsInfoQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree attached to this root field mirrors the fields written in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.elvotec.networking.generated.type.Query.type
      )
      .selections(ViewedListingsInfoQuerySelections.__root)
      .build()

  /**
   * viewedListingsInfo is nullable, so parsed Data can carry null here.
   */
  data class Data(
    val viewedListingsInfo: ViewedListingsInfo?,
  ) : Query.Data

  /**
   * total and the list are nullable independently of each other, and a non-null list may still be
   * empty.
   */
  data class ViewedListingsInfo(
    val total: Int?,
    val viewedListings: List<ViewedListing>?,
  )

  /**
   * viewedAt is always present in a parsed item, while contactedAt may be null. Both are typed
   * Any, so callers must cast them.
   */
  data class ViewedListing(
    val listing: Listing,
    val contactedAt: Any?,
    val viewedAt: Any,
  )

  /**
   * __typename is selected next to the fragment spread in the document, and the fragment's fields
   * are reached through listingSummaryFragment.
   */
  data class Listing(
    val __typename: String,
    val listingSummaryFragment: ListingSummaryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "df9a6295fdbb912ecec7e157f6a3162c38dc31c97b5a2dde1afd56e6f70d58ef"

    /**
     * ${'$'} puts a literal dollar sign before each GraphQL variable name. Because this is a
     * getter, the expression is evaluated on every access.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ViewedListingsInfo(${'$'}input: ViewedListingInput!, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { viewedListingsInfo(input: ${'$'}input) { total viewedListings { listing { __typename ...ListingSummaryFragment } contactedAt viewedAt } } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    const val OPERATION_NAME: String = "ViewedListingsInfo"

    // Builds fake response data for tests from the schema
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data = buildData(
      com.elvotec.networking.generated.type.Query,
      block,
      ViewedListingsInfoQuery_ResponseAdapter.Data,
      ViewedListingsInfoQuerySelections.__root,
      "Query",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
