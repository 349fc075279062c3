/*
 * Input object whose three id strings are all required, none of them Optional.
 */
package com.elvotec.networking.generated.type

data class MarkHelpfulInput(
  val listing_id: String,
  val review_id: String,
  val user_id: String,
)
