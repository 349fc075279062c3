/*
 * Describes the selections for a listing looked up by the listingId variable. It has the same
 * shape as the by-id query, except that the listing's fields come from the detail fragment instead
 * of the summary one.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.ListingDetailFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query

public object ListingDetailsSearchQuerySelections {
  /**
   * __typename is requested beside the fragment so the typename can be tested against the Listing
   * type condition. possibleTypes lists only Listing, so no other type receives the fragment.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Listing",
      possibleTypes = listOf("Listing")
    ).selections(ListingDetailFragmentSelections.__root).build()
  )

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
