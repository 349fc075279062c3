/*
 * Carries the arguments for deleting a saved search; email and sfmcDeviceId default to
 * Optional.Absent, so they are omitted.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class SavedSearchDeleteInput(
  val zutronId: String,
  val savedSearchId: Int,
  val email: Optional<String?> = Optional.Absent,
  @Deprecated(message = "Moving to Iterable")
  val sfmcDeviceId: Optional<String?> = Optional.Absent,
)
