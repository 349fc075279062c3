/*
 * Range filter input, where an Absent bound is omitted from the request.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

 data class RangeInput(
  val min: Optional<Double> = Optional.Absent,
  val max: Optional<Double> = Optional.Absent
)
