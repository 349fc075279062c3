/*
 * Describes the selections for fetching one listing by id. The root listing field binds its id
 * argument to the operation variable listingId, and all of the listing's fields come from the
 * summary fragment.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.ListingSummaryFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query

public object ListingByIdQuerySelections {
  private val __listing: List<CompiledSelection> = listOf(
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
   * Listing is nullable here, so a null listing is a valid result and the fragment selections
   * below it are then skipped. The variable name listingId must match the variable the operation
   * declares.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listing",
      type = Listing.type
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__listing_id)
          .value(CompiledVariable("listingId"))
          .build()
      )).selections(__listing).build()
  )
}
