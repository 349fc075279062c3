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
import com.elvotec.networking.generated.adapter.ListingByIdQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ListingByIdQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.ListingByIdQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

// AUTO-GENERATED — do not edit.
data class ListingByIdQuery(
  val listingId: String,
  val useOptimizedPhotos: Boolean,
  val sessionId: String,
) : Query<ListingByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = ListingByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  override fun adapter(): Adapter<Data> = ListingByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  )
  .selections(ListingByIdQuerySelections.__root)
  .build()

  data class Data(
    val listing: Listing?,
  ) : Query.Data

  data class Listing(
    val __typename: String,
    val listingSummaryFragment: ListingSummaryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "46da183657ecd6a9fd9726b7734e907842877b6e7cac292bf9393570c03128f6"

    val OPERATION_DOCUMENT: String
      get() =
        "query ListingById(${'$'}listingId: ID!, ${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { listing(id: ${'$'}listingId) { __typename ...ListingSummaryFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }"

    const val OPERATION_NAME: String = "ListingById"

    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data =
        buildData(com.elvotec.networking.generated.type.Query, block, ListingByIdQuery_ResponseAdapter.Data,
            ListingByIdQuerySelections.__root, "Query", resolver, __CustomScalarAdapters)
  }
}
