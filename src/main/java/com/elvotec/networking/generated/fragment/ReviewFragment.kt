/*
 * Holds one review as an immutable fragment. id is its only non-null field, and comments is a
 * nullable list of Comment entries whose fields are all nullable.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class ReviewFragment(
  val author: String?,
  val comments: List<Comment>?,
  val date: Any?,
  val helpfulCount: Int?,
  val id: String,
  val listingId: String?,
  val rating: Int?,
  val review: String?,
) : Fragment.Data {
  data class Comment(
    val author: String?,
    val comment: String?,
    val date: Any?,
  )
}
