/*
 * Describes the fields a phone lookup query reads for one listing. The listing is chosen by the
 * listingId variable, its telephony block is requested with the input variable, and each of three
 * phone number objects under it yields a raw string. __root nests __listing, which nests
 * __telephony, which nests one small list per number; the declaration order keeps each list
 * defined before the list that uses it.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.ListingPhoneNumber
import com.elvotec.networking.generated.type.ListingTelephony
import com.elvotec.networking.generated.type.Query

public object PhoneSwapQuerySelections {
  /**
   * Each phone number object must be present, but its raw string may be null. The three number
   * lists have the same content and are kept separate, one for each parent field.
   */
  private val __marketingNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raw",
      type = GraphQLString.type
    ).build()
  )

  private val __originNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raw",
      type = GraphQLString.type
    ).build()
  )

  private val __appNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raw",
      type = GraphQLString.type
    ).build()
  )

  private val __telephony: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "marketingNumber",
      type = ListingPhoneNumber.type.notNull()
    ).selections(
      selections = __marketingNumber
    ).build(),
    CompiledField.Builder(
      name = "originNumber",
      type = ListingPhoneNumber.type.notNull()
    ).selections(
      selections = __originNumber
    ).build(),
    CompiledField.Builder(
      name = "appNumber",
      type = ListingPhoneNumber.type.notNull()
    ).selections(
      selections = __appNumber
    ).build()
  )

  /**
   * telephony is required and takes its input argument from the operation's input variable rather
   * than from a fixed value.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "telephony",
      type = ListingTelephony.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Listing.__telephony_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __telephony
    ).build()
  )

  /**
   * listing is nullable here, so the response may hold null for it, and then no telephony fields
   * are read.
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
