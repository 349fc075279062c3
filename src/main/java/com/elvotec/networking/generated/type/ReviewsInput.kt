/*
 * Review query input in which limit and page default to Absent rather than null.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class ReviewsInput(
  val listingId: String,
  val limit: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
)
