/*
 * Describes a GraphQL query that takes a listing id and returns the listings similar to it. The
 * Apollo `Query` methods supply the operation id, text and name, and delegate variable writing and
 * response parsing to their adapters. A parsed response nests as `Data` to `Listing` to a list of
 * `Similar`, and each `Similar` holds the fields of `ListingSummaryFragment`. The
 * `useOptimizedPhotos` flag decides which photo field the fragment requests, and `sessionId` is
 * used only by `optimizedPhotos`. The companion `Data` function builds fake responses without a
 * server.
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
import com.elvotec.networking.generated.adapter.SimilarListingsSearchQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.SimilarListingsSearchQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.SimilarListingsSearchQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * The three properties are the operation's variables; they are non-null to match the `ID!`,
 * `Boolean!` and `String!` declarations in the document.
 */
data class SimilarListingsSearchQuery(
  val listingId: String,
  val useOptimizedPhotos: Boolean,
  val sessionId: String,
) : Query<SimilarListingsSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes `this` to the variables adapter, so the constructor properties become the JSON
   * variables; `withDefaultValues` is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = SimilarListingsSearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * `obj()` wraps the response adapter so that it reads a JSON object into `Data`.
   */
  override fun adapter(): Adapter<Data> = SimilarListingsSearchQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema's Query type, carrying this
   * operation's selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Query.type
  ).selections(SimilarListingsSearchQuerySelections.__root).build()

  /**
   * `listing` is nullable, so callers must handle a response without one; `similar` can likewise
   * be null rather than empty.
   */
  data class Data(
    val listing: Listing?,
  ) : Query.Data

  data class Listing(
    val similar: List<Similar>?,
  )

  /**
   * `__typename` is kept next to the fragment because the document selects it beside the fragment
   * spread.
   */
  data class Similar(
    val __typename: String,
    val listingSummaryFragment: ListingSummaryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "60282a2f6c7f50b0d5ba7b833864bccef73ec3b1ed167c0f7052a54c096fbc43"

    const val OPERATION_NAME: String = "SimilarListingsSearch"

    /**
     * The `${'$'}` escapes put a literal dollar sign into the text, so GraphQL variables are not
     * read as Kotlin templates. With `useOptimizedPhotos` true, `optimizedPhotos` is included and
     * `photos` skipped; with false the reverse holds, so exactly one photo list is requested.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SimilarListingsSearch(${'$'}listingId: ID!, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { listing(id: ${'$'}listingId) { similar { __typename ...ListingSummaryFragment } } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    /**
     * Builds a `Data` offline: `block` sets chosen fields, and `resolver` fills the rest; by
     * default it draws values from the schema's types.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Query,
      block,
      SimilarListingsSearchQuery_ResponseAdapter.Data,
      SimilarListingsSearchQuerySelections.__root,
      "Query",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
