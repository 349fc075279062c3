/*
 * Input for viewed listings; Absent optionals are left out, unlike explicit null values.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class ViewedListingInput(
  val count: Int,
  val daysSinceLastViewed: Optional<Int?> = Optional.Absent,
  val excludedListingId: Optional<String?> = Optional.Absent,
  val zutronId: String,
)
