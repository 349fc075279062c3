/*
 * Input object whose listingIds are required. position defaults to Absent and is omitted unless it
 * is set.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class Interleaving(
  val listingIds: List<String>,
  val position: Optional<Int?> = Optional.Absent,
)
