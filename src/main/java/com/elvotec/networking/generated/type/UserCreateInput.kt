/*
 * Holds the fields for creating a user; renterCard defaults to Optional.Absent, which is distinct
 * from Optional.Present(null).
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class UserCreateInput(
  val email: String,
  val givenName: String,
  val familyName: String,
  val password: String,
  val zutronId: String,
  val renterCard: Optional<RenterCardInput?> = Optional.Absent
)
