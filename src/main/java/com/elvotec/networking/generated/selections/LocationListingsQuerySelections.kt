/*
 * Describes the largest listing search in this set. For a location chosen by the input variable,
 * it selects the location's coordinates, names and geography data, plus one paged, filtered and
 * sorted listingSearch. That search returns per-group aggregate results, the listings themselves
 * through the summary fragment, an optional spotlight id and the total. The leaf lists, such as
 * the price, bath and bed ranges, are declared first and the lists that embed them later, because
 * the object's initializers run top to bottom.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.ListingSummaryFragmentSelections
import com.elvotec.networking.generated.type.Aggregates
import com.elvotec.networking.generated.type.AggregatesLowHigh
import com.elvotec.networking.generated.type.BedData
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.JSON
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.ListingSearchResult
import com.elvotec.networking.generated.type.Location
import com.elvotec.networking.generated.type.LocationSearchTypes
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.SquareFeetRange

public object LocationListingsQuerySelections {
  /**
   * Square-foot range with both bounds nullable, so a result group can report only one side of the
   * range.
   */
  private val __sqFtRange: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Selected for the group-wide prices field, this list asks for high before low. __prices1 holds
   * the same two fields in the opposite order.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "high",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "low",
      type = GraphQLInt.type
    ).build()
  )

  private val __prices1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "low",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "high",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * One entry of bedCountData pairs a bed count with a low/high price range for that count; both
   * parts are nullable.
   */
  private val __bedCountData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "beds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = AggregatesLowHigh.type
    ).selections(__prices1).build()
  )

  /**
   * __baths and __beds1 hold the same low/high fields, and each is attached to a different
   * non-null AggregatesLowHigh field of a match result.
   */
  private val __baths: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "low",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "high",
      type = GraphQLInt.type
    ).build()
  )

  private val __beds1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "low",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "high",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Describes one element of filterMatchResults. listingId and name are non-null and every other
   * field may be null. prices, baths and beds are non-null objects, but their own low and high
   * values are nullable; for example, a result may carry a prices object whose low and high are
   * both null.
   */
  private val __filterMatchResults: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listingId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priceText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bedText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bathText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalAvailable",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "unitsAvailableText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sqFtRange",
      type = SquareFeetRange.type
    ).selections(__sqFtRange).build(),
    CompiledField.Builder(
      name = "prices",
      type = AggregatesLowHigh.type.notNull()
    ).selections(__prices).build(),
    CompiledField.Builder(
      name = "bedCountData",
      type = BedData.type.list()
    ).selections(__bedCountData).build(),
    CompiledField.Builder(
      name = "baths",
      type = AggregatesLowHigh.type.notNull()
    ).selections(__baths).build(),
    CompiledField.Builder(
      name = "beds",
      type = AggregatesLowHigh.type.notNull()
    ).selections(__beds1).build()
  )

  /**
   * Each listing selects __typename alongside the summary fragment so the runtime can check it
   * against the Listing type condition.
   */
  private val __listings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Listing",
      possibleTypes = listOf("Listing")
    ).selections(ListingSummaryFragmentSelections.__root).build()
  )

  /**
   * filterMatchResults is a non-null list whose elements may be null, while listings is a non-null
   * list of non-null Listing objects. total is declared non-null, but spotlightId may be missing.
   */
  private val __listingSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "filterMatchResults",
      type =
          Aggregates.type.list().notNull()
    ).selections(__filterMatchResults).build(),
    CompiledField.Builder(
      name = "listings",
      type =
          Listing.type.notNull().list().notNull()
    ).selections(__listings).build(),
    CompiledField.Builder(
      name = "spotlightId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * listingSearch binds four arguments, each to an operation variable of the same name, so those
   * names must match the operation's variables. The location also yields lat and lng as floats and
   * shapeFile as the JSON scalar.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listingSearch",
      type = ListingSearchResult.type
    ).arguments(listOf(
        CompiledArgument.Builder(Location.__listingSearch_filters)
          .value(CompiledVariable("filters"))
          .build(),
        CompiledArgument.Builder(Location.__listingSearch_page)
          .value(CompiledVariable("page"))
          .build(),
        CompiledArgument.Builder(Location.__listingSearch_resultsPerPage)
          .value(CompiledVariable("resultsPerPage"))
          .build(),
        CompiledArgument.Builder(Location.__listingSearch_sort)
          .value(CompiledVariable("sort"))
          .build()
      )).selections(__listingSearch).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lng",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seoPath",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shapeFile",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "geoType",
      type = LocationSearchTypes.type
    ).build(),
    CompiledField.Builder(
      name = "geoId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Unlike the count query, this root binds Query.__location_input to a variable named input, so
   * the two operations differ in the name of that variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location",
      type = Location.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__location_input)
          .value(CompiledVariable("input"))
          .build()
      )).selections(__location).build()
  )
}
