/*
 * Input for a user update: zutronId is required, and every other field defaults to
 * Optional.Absent, which Apollo leaves out of the request, unlike an explicit Present(null).
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class UserUpdateInput(
  val email: Optional<String?> = Optional.Absent,
  val givenName: Optional<String?> = Optional.Absent,
  val familyName: Optional<String?> = Optional.Absent,
  val zutronId: String,
  val renterCard: Optional<RenterCardInput?> = Optional.Absent
)
