/*
 * Defines the GraphQL mutation that creates a user, for use with Apollo Kotlin. An instance holds
 * the three variables and hands out the operation's id, document and name. Writing the variables
 * goes to UserCreateMutation_VariablesAdapter, and reading the response goes to
 * UserCreateMutation_ResponseAdapter.Data, which yields Data. The response pulls the user's fields
 * through UserFragment, which in turn spreads the listing and saved search fragments. The
 * companion's Data function builds a Data from fake values instead of a server response.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.UserCreateMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserCreateMutation_VariablesAdapter
import com.elvotec.networking.generated.fragment.UserFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserCreateMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserCreateInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException

public data class UserCreateMutation(
  public val input: UserCreateInput,
  public val useOptimizedPhotos: Boolean,
  public val sessionId: String
) : Mutation<UserCreateMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes input, useOptimizedPhotos and sessionId from this instance, and passes
    // customScalarAdapters and withDefaultValues along unchanged.
    UserCreateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the response adapter as an object adapter, so the whole data object of a reply is
   * read by UserCreateMutation_ResponseAdapter.Data.
   */
  public override fun adapter(): Adapter<Data> = UserCreateMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the reply as a field named data of the Mutation type. Its selections come from
   * UserCreateMutationSelections.__root, so they have to match the fields named in
   * OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(UserCreateMutationSelections.__root)
    .build()

  public data class Data(
    public val userCreate: UserCreate
  ) : Mutation.Data

  /**
   * Keeps __typename next to the fragment's fields, because the document asks for __typename
   * alongside ...UserFragment.
   */
  public data class UserCreate(
    public val __typename: String,
    public val userFragment: UserFragment
  )

  public companion object {
    /**
     * A fixed string returned by id(); it is not computed from OPERATION_DOCUMENT at run time.
     */
    public const val OPERATION_ID: String =
        "61b28231e72f6b78827c2014c5aa3d73f8b482d13c0f8a36488e60c298758872"

    /**
     * One string holds the operation plus all three fragments, since UserFragment spreads
     * ListingSummaryFragment and SavedSearchFragment. The \$ escapes keep the dollar signs literal
     * in Kotlin. With useOptimizedPhotos true, optimizedPhotos is fetched and photos is skipped;
     * with false it is the reverse. sessionId is used only as the argument of optimizedPhotos.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UserCreate(\$input: UserCreateInput!, \$useOptimizedPhotos: Boolean!, \$sessionId: String!) { userCreate(input: \$input) { __typename ...UserFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: \$sessionId) @include(if: \$useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: \$useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }  fragment UserFragment on User { id email givenName familyName fullName zutronId savedListings { savedAt listing { __typename ...ListingSummaryFragment } } savedListingsIds savedSearches { __typename ...SavedSearchFragment } }"

    public const val OPERATION_NAME: String = "UserCreate"

    /**
     * Runs the same root selections and response adapter that a real reply would use. Fields the
     * block leaves unset are filled by the resolver, which by default draws on the whole schema.
     */
    @Throws(IOException::class)
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): UserCreateMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserCreateMutation_ResponseAdapter.Data,
      UserCreateMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters
    )
  }
}
