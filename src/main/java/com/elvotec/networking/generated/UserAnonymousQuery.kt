/*
 * Describes a GraphQL query that fetches the anonymous user: profile names, saved listings with
 * full listing summaries, and saved searches. The operation text carries three fragment
 * definitions. UserFragment nests ListingSummaryFragment and SavedSearchFragment, so all three
 * must travel in one document. As with the mutation, the client sends id(), document() and the
 * serialized variables, then parses the reply through adapter() into Data. The companion Data
 * builder yields fake replies built over the Query type.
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
import com.elvotec.networking.generated.adapter.UserAnonymousQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserAnonymousQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.UserFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserAnonymousQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * Both variables are required by the document. useOptimizedPhotos = true makes the server return
 * optimizedPhotos(sessionId) and skip photos. false does the reverse, and sessionId must still be
 * given because it is declared String!.
 */
data class UserAnonymousQuery(
  val useOptimizedPhotos: Boolean,
  val sessionId: String
) : Query<UserAnonymousQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes useOptimizedPhotos and sessionId through the generated variables adapter, passing
    // customScalarAdapters and withDefaultValues along.
    UserAnonymousQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The reply parser reads the data object into Data, and with it the fragment fields beneath
   * userAnonymous.
   */
  override fun adapter(): Adapter<Data> = UserAnonymousQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the root Query type with the selection tree under the response key "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.elvotec.networking.generated.type.Query.type
      ).selections(UserAnonymousQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "55b9c5b934118e5af7b7db57763c2e67621e1f261517ac9d423f9ca086322464"

    // Inside ListingSummaryFragment, nv_rpl: NV_RPL is an alias, so that value arrives under the
    // key nv_rpl. @include and @skip both test useOptimizedPhotos, so exactly one of
    // optimizedPhotos and photos is selected.
    val OPERATION_DOCUMENT: String
      get() = "query UserAnonymous(${'$'}useOptimizedPhotos: Boolean!, ${'$'}sessionId: String!) { userAnonymous { __typename ...UserFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: ${'$'}sessionId) @include(if: ${'$'}useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: ${'$'}useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }  fragment UserFragment on User { id email givenName familyName fullName zutronId savedListings { savedAt listing { __typename ...ListingSummaryFragment } } savedListingsIds savedSearches { __typename ...SavedSearchFragment } }"

    const val OPERATION_NAME: String = "UserAnonymous"

    // Same as the mutation's builder but rooted at Query with the typename "Query". Unset fields,
    // including the nested listings and saved searches, are filled by resolver.
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {}
    ): Data = buildData(com.elvotec.networking.generated.type.Query, block,
        UserAnonymousQuery_ResponseAdapter.Data,
        UserAnonymousQuerySelections.__root, "Query", resolver, __CustomScalarAdapters)
  }

  data class Data(
    val userAnonymous: UserAnonymous
  ) : Query.Data

  /**
   * __typename is selected next to ...UserFragment in the document. The fragment's fields come in
   * the same userAnonymous object and are held together here as userFragment.
   */
  data class UserAnonymous(
    val __typename: String,
    val userFragment: UserFragment
  )
}
