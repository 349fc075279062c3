/*
 * Bundles rating totals, reviews and action callbacks for a reviews section, with every callback
 * defaulting to a no-op.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Rating
import com.elvotec.domain.model.Review

data class ReviewsData(
  val ratingCount: Int? = null,
  val ratingPercent: Double? = null,
  val ratings: List<Rating> = emptyList(),
  val reviews: List<Review> = emptyList(),
  val shouldShowSeeMore: Boolean = true,
  val isWriteEnabled: Boolean,
  val onWriteReview: () -> Unit = {},
  val onSeeMoreReviews: () -> Unit = {},
  val onMarkReviewHelpful: (reviewId: String) -> Unit = {},
  val onReportReview: (reviewId: String) -> Unit = {},
) {
  // Ignores ratingCount and ratingPercent, so set totals still count as empty.
  fun isEmpty(): Boolean = ratings.isEmpty() && reviews.isEmpty()
}
