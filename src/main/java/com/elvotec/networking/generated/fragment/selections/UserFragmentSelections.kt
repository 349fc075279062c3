/*
 * Describes the user fragment as an Apollo CompiledSelection tree rooted at __root. Saved listings
 * and saved searches pull in the root selections of ListingSummaryFragmentSelections and
 * SavedSearchFragmentSelections through CompiledFragment entries, so a change to those objects
 * also changes this tree. The private lists come before __root so that they exist when __root
 * reads them.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.DateTime
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.SavedListingReference
import com.elvotec.networking.generated.type.SavedSearch

object UserFragmentSelections {
  /**
   * __typename is selected next to the fragment so that the object's concrete type can be checked
   * against the fragment's type condition. Here that condition accepts only Listing.
   */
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
   * This list has no fragment and no __typename. Both savedAt and listing may be null.
   */
  private val __savedListings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedAt",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "listing",
      type = Listing.type
    ).selections(__listing).build()
  )

  private val __savedSearches: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SavedSearch",
      possibleTypes = listOf("SavedSearch")
    ).selections(SavedSearchFragmentSelections.__root).build()
  )

  /**
   * savedListings, savedListingsIds and savedSearches are [T!]!: notNull() before list() forbids
   * null elements, and notNull() after list() forbids a null list, so "none" arrives as an empty
   * list. id is a nullable ID, while zutronId is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "givenName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "familyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "zutronId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "savedListings",
      type = SavedListingReference.type.notNull().list().notNull()
    ).selections(__savedListings).build(),
    CompiledField.Builder(
      name = "savedListingsIds",
      type = GraphQLID.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "savedSearches",
      type = SavedSearch.type.notNull().list().notNull()
    ).selections(__savedSearches).build(),
  )
}
