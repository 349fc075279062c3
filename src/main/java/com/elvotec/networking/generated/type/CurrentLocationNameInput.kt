/*
 * Input with optional city and state abbreviation, each defaulting to Optional.Absent rather than
 * null.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class CurrentLocationNameInput(
  val city: Optional<String> = Optional.Absent,
  val stateAbbr: Optional<String> = Optional.Absent
)
