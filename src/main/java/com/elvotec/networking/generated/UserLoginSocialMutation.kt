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
import com.elvotec.networking.generated.adapter.UserLoginSocialMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserLoginSocialMutation_VariablesAdapter
import com.elvotec.networking.generated.fragment.UserFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserLoginSocialMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserLoginSocialInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class UserLoginSocialMutation(
  val input: UserLoginSocialInput,
  val useOptimizedPhotos: Boolean,
  val sessionId: String
) : Mutation<UserLoginSocialMutation.Data> {
  /**
   * The id is tied to this exact document string. Changing any selected field or fragment without
   * regenerating it breaks matching of persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Serializes the three constructor properties as the $input, $useOptimizedPhotos and $sessionId
   * variables. Their names and non-null types must stay in step with the declaration in the
   * document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UserLoginSocialMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The adapter decodes only the fields the document selects. Depending on useOptimizedPhotos, a
   * listing carries either optimizedPhotos or photos, never both.
   */
  override fun adapter(): Adapter<Data> = UserLoginSocialMutation_ResponseAdapter.Data.obj()

  /**
   * Root field "data" of the schema's Mutation type. Together with the generated selections, the
   * cache uses it to normalize the response.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Mutation.type
    ).selections(UserLoginSocialMutationSelections.__root).build()
  }

  /**
   * userLoginSocial is non-null to match the schema. A failed login surfaces as errors with no
   * Data, never as a null field.
   */
  data class Data(
    val userLoginSocial: UserLoginSocial
  ) : Mutation.Data

  /**
   * Log in through social platforms.
   */
  data class UserLoginSocial(
    val __typename: String,
    val userFragment: UserFragment
  )

  companion object {
    /**
     * Hash of OPERATION_DOCUMENT used as the operation id. It must be regenerated together with
     * any change to the document.
     */
    const val OPERATION_ID: String =
        "43ad13eb91e5aeb0cb9d9804f6217f6c41c5426600637972057600b18f7211b0"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation UserLoginSocial($input: UserLoginSocialInput!, $useOptimizedPhotos: Boolean!, $sessionId: String!) {
     *   userLoginSocial(input: $input) {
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
      get() = "mutation UserLoginSocial(\$input: UserLoginSocialInput!, \$useOptimizedPhotos: Boolean!, \$sessionId: String!) { userLoginSocial(input: \$input) { __typename ...UserFragment } }  fragment ListingSummaryFragment on Listing { address addressFull bathText bedText deals { couponCategory description } dealTypes { text kind } hasHdTour hasPriceDrops hdTours { name url } id location { lng lat city zip stateAbbr } name officeHours { day times { open close comment } } optimizedPhotos(sessionId: \$sessionId) @include(if: \$useOptimizedPhotos) { id } phoneAppsText phoneApps phoneAppsOrganic phoneAppsOrganicText phoneAppsPush phoneAppsPushText phoneAppsSem phoneAppsSemText photos @skip(if: \$useOptimizedPhotos) { id } priceText price propertyManagementCompany { name nameSanitized } propertyType requestTourOptOut revenue squareFeetText timeZoneId tplsource unitsAvailableText unitsAvailable urlPathname videos { idx thumbUrl title videoUrl } telephony { isSwapPhoneEligible appNumber { raw } } leadQuestions { ids } leadMoveInDateRequired leadPhoneRequired nv_rpl: NV_RPL categoryBadges leasingTerms specialTerms incomeRestrictions { maxAnnualIncome maxOccupants } listingTier priceDrops { byFloorplanId { id priceDrop } overall } hasTotalCostWithFees hasTotalCostWithFeesMessaging }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }  fragment UserFragment on User { id email givenName familyName fullName zutronId savedListings { savedAt listing { __typename ...ListingSummaryFragment } } savedListingsIds savedSearches { __typename ...SavedSearchFragment } }"

    /**
     * Must equal the name declared in OPERATION_DOCUMENT. The server selects the operation by this
     * name.
     */
    const val OPERATION_NAME: String = "UserLoginSocial"

    /**
     * Construct a [Data] object from fake values produced by [resolver]
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserLoginSocialMutation_ResponseAdapter.Data,
      UserLoginSocialMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters
    )
  }
}
