/*
 * Input object whose five fields are all required, with reasons given as a list.
 */
package com.elvotec.networking.generated.type

data class MarkAbusiveInput(
  val comment: String,
  val listing_id: String,
  val reasons: List<String>,
  val review_id: String,
  val user_id: String,
)
