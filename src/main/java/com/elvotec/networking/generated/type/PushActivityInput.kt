/*
 * Input object whose zutronId, listingId, registered and type are required.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

 /**
  * Absent fields are left out of the request; Present(null) sends an explicit null.
  */
 data class PushActivityInput(
  val email: Optional<String?> = Optional.Absent,
  val zutronId: String,
  @Deprecated(message = "Moving to Iterable")
  val sfmcDeviceId: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val listingId: String,
  val registered: Boolean,
  val type: String
)
