/*
 * Describes the selections that fetch the fees attached to one listing. The root listing field
 * takes the listingId variable and selects only the listing's fee field, whose content comes from
 * the partner-provided fees fragment. The three lists are declared innermost first, so each one is
 * built before the list that embeds it.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.PartnerProvidedFeesResponseFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.PartnerProvidedFeesResponse
import com.elvotec.networking.generated.type.Query

public object ListingFeesQuerySelections {
  private val __zillowFees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PartnerProvidedFeesResponse",
      possibleTypes = listOf("PartnerProvidedFeesResponse")
    ).selections(PartnerProvidedFeesResponseFragmentSelections.__root).build()
  )

  /**
   * Both the listing and its fee field are nullable. Either level can therefore come back null,
   * and the fragment fields below it are then not present.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "zillowFees",
      type = PartnerProvidedFeesResponse.type
    ).selections(__zillowFees).build()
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
