/*
 * Describes one GraphQL query that fetches recommended listings for a user, together with the
 * typed shape of its response. serializeVariables passes the constructor values to the variables
 * adapter as operation variables. The document and name say what is sent, and adapter() turns the
 * JSON reply into Data, which nests RecommendedListingsForUser and its Listing entries. The
 * companion object holds the operation constants and a builder for fake Data that walks the same
 * root selections as rootField.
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
import com.elvotec.networking.generated.adapter.GetRecommendedListingsQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.GetRecommendedListingsQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.GetRecommendedListingsQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.RecommendedListingsForUserInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class GetRecommendedListingsQuery(
  val input: RecommendedListingsForUserInput,
  /**
   * Whether this request should request OptimizedPhoto fragments (true) or Photo fragments (false)
   */
  val useOptimizedPhotos: Boolean,
  /**
   * The session id associated with a particular session
   */
  val sessionId: String,
) : Query<GetRecommendedListingsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Hands this instance to the variables adapter, which reads input, useOptimizedPhotos and
    // sessionId from it; withDefaultValues is forwarded unchanged.
    GetRecommendedListingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<GetRecommendedListingsQuery.Data> =
      GetRecommendedListingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response as a field named data of the schema's Query type, whose children are
   * the same root selections the fake Data builder uses.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  ).selections(GetRecommendedListingsQuerySelections.__root).build()

  public companion object {
    public const val OPERATION_ID: String =
        "0bed46b0564a6ea37934c548df212c69c682fe9e0013674d7c74af566c845f0a"

    // A getter rather than a const, so the string expression is evaluated on each read. Each
    // ${'$'} yields a literal dollar sign, which keeps Kotlin from reading the GraphQL variable
    // names as string templates.
    public val OPERATION_DOCUMENT: String
      get() =
        "query GetRecommendedListings(${'$'}input: RecommendedListingsForUserInput!, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { recommendedListingsForUser(input: ${'$'}input) { listings { __typename ...ListingSummaryFragment } total } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    public const val OPERATION_NAME: String = "GetRecommendedListings"

    /**
     * Builds fake [Data] from the values supplied by [resolver].
     */
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Query,
      block,
      GetRecommendedListingsQuery_ResponseAdapter.Data,
      GetRecommendedListingsQuerySelections.__root,
      "Query",
      resolver,
      __CustomScalarAdapters
    )
  }

  /**
   * recommendedListingsForUser is typed non-null here and matches the single root field the
   * document selects.
   */
  public data class Data(
    val recommendedListingsForUser: RecommendedListingsForUser,
  ) : Query.Data

  /**
   * total comes from its own field in the document and is not computed from listings.size.
   */
  public data class RecommendedListingsForUser(
    val listings: List<Listing>,
    val total: Int,
  )

  /**
   * Each entry keeps __typename, which the document selects next to the ListingSummaryFragment
   * spread. The fragment's fields are held in listingSummaryFragment rather than copied onto
   * Listing.
   */
  public data class Listing(
    public val __typename: String,
    public val listingSummaryFragment: ListingSummaryFragment,
  )
}
