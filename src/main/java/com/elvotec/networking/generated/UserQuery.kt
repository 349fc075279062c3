/*
 * Defines a GraphQL query that fetches one user, together with the user's saved listings and saved
 * searches, for Apollo to execute. The three constructor values are written as operation variables
 * by the variables adapter, and they are sent alongside OPERATION_DOCUMENT. The response JSON is
 * then read through adapter() into Data and User, and rootField() links the same selection set to
 * the schema's Query type. The useOptimizedPhotos flag chooses which photo field each listing
 * returns.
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
import com.elvotec.networking.generated.adapter.UserQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.UserFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * Each property feeds the variable of the same name in the document. For example,
 * useOptimizedPhotos = true makes every saved listing carry optimizedPhotos ids, fetched with
 * sessionId, and omit photos; false gives the reverse. Because $sessionId is declared String!, a
 * non-null sessionId must be supplied even when it goes unused.
 */
public data class UserQuery(
  public val zutronId: String,
  public val useOptimizedPhotos: Boolean,
  public val sessionId: String,
) : Query<UserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this to the variables adapter so it can read the three properties. The writer, custom
   * scalar adapters and withDefaultValues are handed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = UserQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * Wraps the response adapter's Data reader with obj() so it parses the top-level response object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = UserQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema's Query type, carrying this
   * operation's selection set. Apollo uses it when it walks the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  )
  .selections(UserQuerySelections.__root)
  .build()

  public data class Data(
    public val user: User,
  ) : Query.Data

  /**
   * The document spreads ...UserFragment inside user, so the fragment's fields are parsed into
   * userFragment. Only __typename is read directly at this level.
   */
  public data class User(
    public val __typename: String,
    public val userFragment: UserFragment,
  )

  public companion object {
    /**
     * Identifier returned by id() for this operation.
     */
    public const val OPERATION_ID: String =
        "bb92fc372a09f6ffa2824f832dd59a706c6842526e3ad6e649391aa9d3974507"

    public val OPERATION_DOCUMENT: String =
        "query User(\$zutronId: ID!, \$useOptimizedPhotos: Boolean!, \$sessionId: String!) { user(zutronId: \$zutronId) { __typename ...UserFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: \$sessionId) @include(if: \$useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: \$useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }  fragment UserFragment on User { id email givenName familyName fullName zutronId savedListings { savedAt listing { __typename ...ListingSummaryFragment } } savedListingsIds savedSearches { __typename ...SavedSearchFragment } }"

    /**
     * Name returned by name(); it matches the operation name declared in the document.
     */
    public const val OPERATION_NAME: String = "User"

    // Builds fake response data from the schema, e.g. for tests
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): Data = buildData(
        com.elvotec.networking.generated.type.Query,
        block,
        UserQuery_ResponseAdapter.Data,
        UserQuerySelections.__root,
        "Query",
        resolver,
        __CustomScalarAdapters,
      )
  }
}
