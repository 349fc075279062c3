/*
 * Describes the fields a similar listings query reads. It looks up one listing by the listingId
 * variable, then reads that listing's similar listings through the shared ListingSummaryFragment
 * selections. __root nests __listing, which nests __similar, and this declaration order keeps each
 * list initialized before the list that captures it.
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
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query

public object SimilarListingsSearchQuerySelections {
  /**
   * __typename is read so that the fragment, which applies only to the Listing type, can be
   * matched for each similar listing.
   */
  private val __similar: List<CompiledSelection> = listOf(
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
   * similar is typed [Listing!], so the list itself may be null while any entry present must be
   * non-null. This differs from the location search, where listings is [Listing!]!.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "similar",
      type = Listing.type.notNull().list()
    ).selections(
      selections = __similar
    ).build()
  )

  /**
   * listing is nullable, so a listingId with no match can leave it null, and then similar is not
   * read at all.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listing",
      type = Listing.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__listing_id
      ).value(CompiledVariable("listingId")).build()
    )).selections(
      selections = __listing
    ).build()
  )
}
