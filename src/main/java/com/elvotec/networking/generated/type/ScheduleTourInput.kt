/*
 * Tour-scheduling input whose date is typed Any, so any value compiles there.
 */
package com.elvotec.networking.generated.type

data class ScheduleTourInput(
  val date: Any,
  val listingId: String,
  val type: TourType,
  val zutronId: String,
)
