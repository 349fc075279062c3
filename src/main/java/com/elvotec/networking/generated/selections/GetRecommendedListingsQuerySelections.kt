/*
 * Describes the fields fetched by the recommended-listings query as a static tree of Apollo
 * compiled selections. The root field takes the operation's input variable, and under it the
 * listings and their total are selected. Nested lists are declared above the lists that embed
 * them, because the object's initializers run top to bottom and a parent must find its children
 * already built.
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
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.RecommendedListingsForUserResult

public object GetRecommendedListingsQuerySelections {
  /**
   * Each listing carries __typename next to the fragment so the runtime can match the typename
   * against the Listing type condition before it applies the summary fragment's fields.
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

  private val __recommendedListingsForUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listings",
      type =
          Listing.type.notNull().list().notNull()
    ).selections(__listings).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommendedListingsForUser",
      type = RecommendedListingsForUserResult.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__recommendedListingsForUser_input)
          .value(CompiledVariable("input"))
          .build()
      )).selections(__recommendedListingsForUser).build()
  )
}
