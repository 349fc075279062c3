/*
 * Describes the fields a location search operation reads as a tree of compiled selections: a
 * required list of location results and a required listing search result, both driven by the limit
 * and queryText variables. __root is the entry point, and its fields nest the private lists
 * declared above it, which pull in shared fragment selections by type condition. A Kotlin object
 * initializes its properties top to bottom, so each nested list must stay declared before the list
 * that refers to it.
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
import com.elvotec.networking.generated.fragment.selections.LocationSearchFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.ListingSearchResult
import com.elvotec.networking.generated.type.LocationSearchResult
import com.elvotec.networking.generated.type.Query

public object LocationSearchQuerySelections {
  /**
   * Each location result reads __typename so that the fragment below, which applies only to the
   * LocationSearchResult type, can be matched against the returned type name.
   */
  private val __locationSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationSearchResult",
      possibleTypes = listOf("LocationSearchResult")
    ).selections(
      selections = LocationSearchFragmentSelections.__root
    ).build()
  )

  /**
   * Each listing gets the same __typename-plus-fragment shape, so every Listing item is read
   * through the shared ListingSummaryFragment selections.
   */
  private val __listings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Listing",
      possibleTypes = listOf("Listing")
    ).selections(
      selections = ListingSummaryFragmentSelections.__root
    ).build()
  )

  /**
   * listings is a required list of required Listing items, [Listing!]!, so neither the list nor
   * any entry in it may be null.
   */
  private val __propertySearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listings",
      type = Listing.type.notNull().list().notNull()
    ).selections(
      selections = __listings
    ).build()
  )

  /**
   * One pair of variables feeds both root fields under different argument names. queryText becomes
   * locationSearch's queryText and propertySearch's propertyName, while limit becomes limit and
   * resultsPerPage. For example, queryText "oak" with limit 5 is sent to both searches.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationSearch",
      type = LocationSearchResult.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__locationSearch_limit
      ).value(CompiledVariable("limit")).build(),
      CompiledArgument.Builder(
        Query.__locationSearch_queryText
      ).value(CompiledVariable("queryText")).build()
    )).selections(
      selections = __locationSearch
    ).build(),
    CompiledField.Builder(
      name = "propertySearch",
      type = ListingSearchResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__propertySearch_propertyName
      ).value(CompiledVariable("queryText")).build(),
      CompiledArgument.Builder(
        Query.__propertySearch_resultsPerPage
      ).value(CompiledVariable("limit")).build()
    )).selections(
      selections = __propertySearch
    ).build()
  )
}
