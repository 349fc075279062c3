/*
 * Input object in which only listing_id and title are required. The other five fields default to
 * Absent and stay out of the request unless set.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class ListingReviewInput(
  val details: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val listing_id: String,
  val rating: Optional<Int?> = Optional.Absent,
  val status: Optional<String?> = Optional.Absent,
  val title: String,
  val user_id: Optional<String?> = Optional.Absent,
)
