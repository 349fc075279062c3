/*
 * Describes, as a tree of compiled selections, which fields the viewed-listings query asks for.
 * Each private list holds the child selections of one field, and the public root points at them
 * one level at a time: root, then info, then each viewed listing, then the listing itself. Kotlin
 * initializes an object's properties in the order they are written. So each list must be declared
 * after the lists it refers to, or it would capture a null reference during initialization.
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
import com.elvotec.networking.generated.type.DateTime
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.ViewedListingReference
import com.elvotec.networking.generated.type.ViewedListingsResponse

public object ViewedListingsInfoQuerySelections {
  /**
   * For the listing, __typename is always selected. The shared summary fragment's selections are
   * added only when the runtime type is Listing.
   */
  private val __listing: List<CompiledSelection> = listOf(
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
   * Each viewed entry carries a required listing and a required viewedAt time. contactedAt is
   * nullable, so entries that were never contacted come back without it.
   */
  private val __viewedListings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listing",
      type = Listing.type.notNull()
    ).selections(selections = __listing).build(),
    CompiledField.Builder(
      name = "contactedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "viewedAt",
      type = DateTime.type.notNull()
    ).build()
  )

  /**
   * notNull().list() makes the list itself nullable while its elements are not, and total is a
   * nullable integer.
   */
  private val __viewedListingsInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "viewedListings",
      type = ViewedListingReference.type.notNull().list()
    ).selections(selections = __viewedListings).build()
  )

  /**
   * The field's declared input argument is tied to the operation variable named input, so the
   * caller's value is sent at execution time.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedListingsInfo",
      type = ViewedListingsResponse.type
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__viewedListingsInfo_input).value(CompiledVariable("input")).build()
      )).selections(selections = __viewedListingsInfo).build()
  )
}
