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
import com.elvotec.networking.generated.adapter.UserLoginMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserLoginMutation_VariablesAdapter
import com.elvotec.networking.generated.fragment.UserFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserLoginMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserLoginInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * Apollo operation that logs a user in and returns the user's data through UserFragment. All three
 * constructor values are sent as GraphQL variables. When useOptimizedPhotos is true, each saved
 * listing fetches optimizedPhotos with sessionId as its argument and leaves out photos. When it is
 * false, the reverse happens: photos is fetched and optimizedPhotos is left out. sessionId is
 * still required in both cases, because the document declares it as String!.
 */
data class UserLoginMutation(
  val input: UserLoginInput,
  val useOptimizedPhotos: Boolean,
  val sessionId: String
) : Mutation<UserLoginMutation.Data> {
  /**
   * The id identifies this exact document text. If any field or fragment is edited without
   * regenerating this value, persisted-query lookups will no longer match.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes input, useOptimizedPhotos and sessionId under the names the document declares. If a
   * property is renamed here but not in the document, the server will reject the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UserLoginMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UserLoginMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type. The normalized cache
   * uses it together with the generated selections to walk the response.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Mutation.type
    ).selections(UserLoginMutationSelections.__root).build()
  }

  /**
   * userLogin is non-null here, which mirrors the schema. When the server returns an error in
   * place of data, parsing yields no Data instead of a null userLogin.
   */
  data class Data(
    val userLogin: UserLogin
  ) : Mutation.Data

  /**
   * __typename is requested explicitly next to the fragment spread. The adapter uses it to decide
   * whether the UserFragment fields apply to the returned object.
   */
  data class UserLogin(
    val __typename: String,
    val userFragment: UserFragment
  )

  companion object {
    /**
     * This is the document's hash, sent as the operation id. It must change whenever
     * OPERATION_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "fbce6fe4e8e71a5cdd378c31d4346f949a5ba457494648a03d868c46d190feaa"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation UserLogin($input: UserLoginInput!, $useOptimizedPhotos: Boolean!, $sessionId: String!) {
     *   userLogin(input: $input) {
     *     __typename
     *     ...UserFragment
     *   }
     * }
     * fragment ListingSummaryFragment on Listing {
     *   address
     *   addressFull
     *   bathText
     *   bedText
     *   deals {
     *     couponCategory
     *     description
     *   }
     *   dealTypes {
     *     text
     *     kind
     *   }
     *   hasHdTour
     *   hasPriceDrops
     *   hdTours {
     *     name
     *     url
     *   }
     *   id
     *   location {
     *     lng
     *     lat
     *     city
     *     zip
     *     stateAbbr
     *   }
     *   name
     *   officeHours {
     *     day
     *     times {
     *       open
     *       close
     *       comment
     *     }
     *   }
     *   optimizedPhotos(sessionId: $sessionId) @include(if: $useOptimizedPhotos) {
     *     id
     *   }
     *   phoneAppsText
     *   phoneApps
     *   phoneAppsOrganic
     *   phoneAppsOrganicText
     *   phoneAppsPush
     *   phoneAppsPushText
     *   phoneAppsSem
     *   phoneAppsSemText
     *   photos @skip(if: $useOptimizedPhotos) {
     *     id
     *   }
     *   priceText
     *   price
     *   propertyManagementCompany {
     *     name
     *     nameSanitized
     *   }
     *   propertyType
     *   requestTourOptOut
     *   revenue
     *   squareFeetText
     *   timeZoneId
     *   tplsource
     *   unitsAvailableText
     *   unitsAvailable
     *   urlPathname
     *   videos {
     *     idx
     *     thumbUrl
     *     title
     *     videoUrl
     *   }
     *   telephony {
     *     isSwapPhoneEligible
     *     appNumber {
     *       raw
     *     }
     *   }
     *   leadQuestions {
     *     ids
     *   }
     *   leadMoveInDateRequired
     *   leadPhoneRequired
     *   nv_rpl: NV_RPL
     *   categoryBadges
     *   leasingTerms
     *   specialTerms
     *   incomeRestrictions {
     *     maxAnnualIncome
     *     maxOccupants
     *   }
     *   listingTier
     *   priceDrops {
     *     byFloorplanId {
     *       id
     *       priceDrop
     *     }
     *     overall
     *   }
     *   hasTotalCostWithFees
     *   hasTotalCostWithFeesMessaging
     * }
     * fragment SavedSearchFragment on SavedSearch {
     *   notificationEmail
     *   notificationPush
     *   searchUrl
     *   name
     *   id
     *   amenities
     *   bath
     *   baths
     *   bed
     *   beds
     *   location {
     *     bbox
     *     city
     *     hood
     *     lat
     *     lng
     *     locationSlug
     *     schoolDistrictId
     *     schoolIds
     *     schoolId
     *     state
     *     zip
     *   }
     *   moveInDate
     *   petPolicies
     *   prices {
     *     min
     *     max
     *   }
     *   propertyTypes
     *   squareFeet {
     *     min
     *     max
     *   }
     *   withDeals
     * }
     * fragment UserFragment on User {
     *   id
     *   email
     *   givenName
     *   familyName
     *   fullName
     *   zutronId
     *   savedListings {
     *     savedAt
     *     listing {
     *       __typename
     *       ...ListingSummaryFragment
     *     }
     *   }
     *   savedListingsIds
     *   savedSearches {
     *     __typename
     *     ...SavedSearchFragment
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UserLogin(\$input: UserLoginInput!, \$useOptimizedPhotos: Boolean!, \$sessionId: String!) { userLogin(input: \$input) { __typename ...UserFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: \$sessionId) @include(if: \$useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: \$useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }  fragment UserFragment on User { id email givenName familyName fullName zutronId savedListings { savedAt listing { __typename ...ListingSummaryFragment } } savedListingsIds savedSearches { __typename ...SavedSearchFragment } }"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT. The server uses it to pick the
     * operation from the document.
     */
    const val OPERATION_NAME: String = "UserLogin"

    /**
     * Construct a [Data] object from fake values produced by [resolver]
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserLoginMutation_ResponseAdapter.Data,
      UserLoginMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters
    )
  }
}
