/*
 * Input for a user activity; names left Absent are omitted from the request rather than sent as
 * null.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class UserActivityInput(
  val email: String,
  val zutronId: String,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val listingId: String,
  val registered: Boolean,
  val type: String,
)
