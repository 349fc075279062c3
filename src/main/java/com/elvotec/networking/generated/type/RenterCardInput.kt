/*
 * Holds renter card fields, each wrapped in Optional so that a field left unset can be told apart
 * from one set to null.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class RenterCardInput(
  val allowRenterCardShare: Optional<Boolean?> = Optional.Absent,
  val creditScore: Optional<Int?> = Optional.Absent,
  val employer: Optional<String?> = Optional.Absent,
  val income: Optional<Int?> = Optional.Absent,
  val jobTitle: Optional<String?> = Optional.Absent,
  val linkedInUrl: Optional<String?> = Optional.Absent,
  val moveInDate: Optional<Any?> = Optional.Absent,
  val petsId: Optional<Int?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val roommates: Optional<Int?> = Optional.Absent,
)
