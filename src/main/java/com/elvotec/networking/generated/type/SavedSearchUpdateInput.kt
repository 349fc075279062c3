/*
 * Input for updating one saved search: the two ids are required, and each Optional field left
 * Absent is omitted from the sent input, unlike Present(null).
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class SavedSearchUpdateInput(
  val zutronId: String,
  val savedSearchId: Int,
  val email: Optional<String?> = Optional.Absent,
  @Deprecated(message = "Moving to Iterable")
  val sfmcDeviceId: Optional<String?> = Optional.Absent,
  val notificationPush: Optional<Boolean?> = Optional.Absent,
  val notificationEmail: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent
)
