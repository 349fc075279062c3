/*
 * Describes a query that counts the listings in a location. The root location field takes the
 * location variable, its listingSearch field takes the filters variable, and only the non-null
 * total is read back.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.ListingSearchResult
import com.elvotec.networking.generated.type.Location
import com.elvotec.networking.generated.type.Query

public object ListingsCountQuerySelections {
  private val __listingSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listingSearch",
      type = ListingSearchResult.type
    ).arguments(listOf(
        CompiledArgument.Builder(Location.__listingSearch_filters)
          .value(CompiledVariable("filters"))
          .build()
      )).selections(__listingSearch).build()
  )

  /**
   * The argument definition is Query.__location_input, but the bound variable is named location,
   * so the operation's variable must be called location, not input. location is non-null, while
   * listingSearch below it is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location",
      type = Location.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__location_input)
          .value(CompiledVariable("location"))
          .build()
      )).selections(__location).build()
  )
}
