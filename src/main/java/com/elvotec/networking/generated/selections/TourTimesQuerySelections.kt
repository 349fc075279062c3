/*
 * Describes the tour-times query as a three-level tree. listing(id: $listingId) returns a nullable
 * Listing, its non-null tourTimes list is fetched with arguments dates and type, and each entry
 * gives date and times. The operation therefore needs three variables: listingId, dates and type.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.DateTime
import com.elvotec.networking.generated.type.Listing
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.TourTime

object TourTimesQuerySelections {
  /**
   * date is a nullable DateTime. times is a nullable list whose entries are non-null, that is
   * [DateTime!].
   */
  private val __tourTimes: List<CompiledSelection> = listOf(
    CompiledField.Builder("date", DateTime.type).build(),
    CompiledField.Builder("times", DateTime.type.notNull().list()).build()
  )

  /**
   * These argument definitions come from Listing rather than Query because they belong to a field
   * on Listing.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder("tourTimes", TourTime.type.notNull().list().notNull()).arguments(listOf(
          CompiledArgument.Builder(Listing.__tourTimes_dates).value(CompiledVariable("dates")).build(),
          CompiledArgument.Builder(Listing.__tourTimes_type).value(CompiledVariable("type")).build()
        )).selections(__tourTimes).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("listing", Listing.type).arguments(listOf(
          CompiledArgument.Builder(Query.__listing_id).value(CompiledVariable("listingId")).build()
        )).selections(__listing).build()
  )
}
