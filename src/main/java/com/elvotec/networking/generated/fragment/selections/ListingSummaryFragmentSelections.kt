/*
 * Describes, as data, which fields the listing summary fragment reads from a Listing, so the
 * GraphQL client can match response JSON and cache records against it without parsing query text.
 * Each private list is the sub-selection of one object-typed field and is attached to that field
 * in __root through selections(), so the tree mirrors the nesting of the response. Nullability
 * comes from the order of the wrappers: notNull() then list() then notNull() gives [X!]!, and a
 * bare type stays nullable. Which photo field is present depends on the useOptimizedPhotos
 * variable, one field takes the sessionId variable as an argument, and one field is read under an
 * alias.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.Deal
import com.elvotec.networking.generated.type.DealType
import com.elvotec.networking.generated.type.DealTypeKind
import com.elvotec.networking.generated.type.FloorplanDrop
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.HTML
import com.elvotec.networking.generated.type.HdTour
import com.elvotec.networking.generated.type.IncomeRestriction
import com.elvotec.networking.generated.type.LeadQuestions
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.ListingPhoneNumber
import com.elvotec.networking.generated.type.ListingTelephony
import com.elvotec.networking.generated.type.Location
import com.elvotec.networking.generated.type.OfficeHour
import com.elvotec.networking.generated.type.OfficeHourTime
import com.elvotec.networking.generated.type.OptimizedPhoto
import com.elvotec.networking.generated.type.Photo
import com.elvotec.networking.generated.type.PriceDrops
import com.elvotec.networking.generated.type.PropertyManagementCompany
import com.elvotec.networking.generated.type.PropertyType
import com.elvotec.networking.generated.type.Video

/**
 * Every property is an immutable list built once, when the object is first touched. The private
 * lists sit above __root because object properties are initialized top to bottom, so each list
 * exists before the field that embeds it.
 */
public object ListingSummaryFragmentSelections {
  /**
   * Sub-selection for each deals element. Both strings are String!, so every deal in the response
   * must carry a coupon category and a description.
   */
  private val __deals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "couponCategory",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both fields of a deal type are non-null. kind is typed by the DealTypeKind enum rather than by
   * a plain string.
   */
  private val __dealTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "kind",
      type = DealTypeKind.type.notNull()
    ).build()
  )

  /**
   * The parent hdTours is [HdTour!]!, so each tour entry exists, but its name and url may each be
   * null.
   */
  private val __hdTours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Every coordinate and address part is nullable, and the parent location field is nullable too.
   * Coordinates can therefore be missing at two levels: the whole object, or just lat or lng.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lng",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stateAbbr",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Used only inside __officeHours, two levels below the root. open, close and comment are all
   * nullable, so nothing here requires a time slot to have both ends set.
   */
  private val __times: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "open",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "close",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "comment",
      type = GraphQLString.type
    ).build()
  )

  /**
   * times is [OfficeHourTime!]!: each day always has a list, which may be empty but never holds
   * null entries. For example, a closed day can arrive as day plus an empty times list.
   */
  private val __officeHours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "day",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "times",
      type = OfficeHourTime.type.notNull().list().notNull()
    ).selections(__times).build()
  )

  /**
   * Same single non-null id as __photos, but kept as its own list because it hangs under a
   * different parent field, optimizedPhotos.
   */
  private val __optimizedPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Sub-selection for photos, the field chosen when useOptimizedPhotos is false.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both company name forms are nullable, and the company object itself is nullable at the root.
   */
  private val __propertyManagementCompany: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nameSanitized",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Every video attribute, including the idx position, may be null even though the videos list and
   * its entries are non-null.
   */
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "idx",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "thumbUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "videoUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * appNumber itself is non-null inside telephony, but its raw value may still be null.
   */
  private val __appNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raw",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both fields are non-null, and telephony is non-null at the root, so isSwapPhoneEligible is
   * always present in a valid response.
   */
  private val __telephony: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSwapPhoneEligible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appNumber",
      type = ListingPhoneNumber.type.notNull()
    ).selections(__appNumber).build()
  )

  /**
   * ids is [String!]: the list may be null, but a list that is present holds no null ids.
   */
  private val __leadQuestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ids",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * Income limits and occupant counts are selected as strings, not numbers, so any arithmetic
   * needs parsing first.
   */
  private val __incomeRestrictions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxAnnualIncome",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxOccupants",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each element has a non-null id and an Int priceDrop. The parent list type [FloorplanDrop]!
   * still allows a whole element to be null.
   */
  private val __byFloorplanId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priceDrop",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * byFloorplanId is [FloorplanDrop]!: the list is always there, but its elements may be null.
   * overall is a nullable Int, independent of that list.
   */
  private val __priceDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "byFloorplanId",
      type = FloorplanDrop.type.list().notNull()
    ).selections(__byFloorplanId).build(),
    CompiledField.Builder(
      name = "overall",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Top-level fields of the fragment. optimizedPhotos and photos carry opposite conditions on
   * useOptimizedPhotos (inverted false vs true). With the variable true, only optimizedPhotos is
   * selected, passing the sessionId variable as its argument; with it false, only photos is
   * selected. The schema field NV_RPL is read under the alias nv_rpl, so the response and cache
   * key is the lowercase name. Nested lists are plugged in with selections(), and scalar fields
   * take none.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "address",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "addressFull",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bathText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bedText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deals",
      type = Deal.type.notNull().list().notNull()
    ).selections(__deals).build(),
    CompiledField.Builder(
      name = "dealTypes",
      type = DealType.type.notNull().list()
    ).selections(__dealTypes).build(),
    CompiledField.Builder(
      name = "hasHdTour",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPriceDrops",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hdTours",
      type = HdTour.type.notNull().list().notNull()
    ).selections(__hdTours).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "officeHours",
      type = OfficeHour.type.notNull().list().notNull()
    ).selections(__officeHours).build(),
    CompiledField.Builder(
      name = "optimizedPhotos",
      type = OptimizedPhoto.type.notNull().list().notNull()
    ).condition(listOf(
      CompiledCondition(
        name = "useOptimizedPhotos",
        inverted = false
      )
    )).arguments(listOf(
      CompiledArgument.Builder(Listing.__optimizedPhotos_sessionId)
        .value(CompiledVariable("sessionId")).build()
    )).selections(__optimizedPhotos).build(),
    CompiledField.Builder(
      name = "phoneAppsText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneApps",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsOrganic",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsOrganicText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsPush",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsPushText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsSem",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phoneAppsSemText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.list()
    ).condition(listOf(
      CompiledCondition(
        name = "useOptimizedPhotos",
        inverted = true
      )
    )).selections(__photos).build(),
    CompiledField.Builder(
      name = "priceText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "propertyManagementCompany",
      type = PropertyManagementCompany.type
    ).selections(__propertyManagementCompany).build(),
    CompiledField.Builder(
      name = "propertyType",
      type = PropertyType.type
    ).build(),
    CompiledField.Builder(
      name = "requestTourOptOut",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "revenue",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "squareFeetText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "timeZoneId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tplsource",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitsAvailableText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitsAvailable",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "urlPathname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "videos",
      type = Video.type.notNull().list().notNull()
    ).selections(__videos).build(),
    CompiledField.Builder(
      name = "telephony",
      type = ListingTelephony.type.notNull()
    ).selections(__telephony).build(),
    CompiledField.Builder(
      name = "leadQuestions",
      type = LeadQuestions.type
    ).selections(__leadQuestions).build(),
    CompiledField.Builder(
      name = "leadMoveInDateRequired",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "leadPhoneRequired",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "NV_RPL",
      type = GraphQLFloat.type
    ).alias("nv_rpl").build(),
    CompiledField.Builder(
      name = "categoryBadges",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "leasingTerms",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "specialTerms",
      type = HTML.type
    ).build(),
    CompiledField.Builder(
      name = "incomeRestrictions",
      type = IncomeRestriction.type.notNull().list()
    ).selections(__incomeRestrictions).build(),
    CompiledField.Builder(
      name = "listingTier",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priceDrops",
      type = PriceDrops.type.notNull()
    ).selections(__priceDrops).build(),
    CompiledField.Builder(
      name = "hasTotalCostWithFees",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasTotalCostWithFeesMessaging",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
