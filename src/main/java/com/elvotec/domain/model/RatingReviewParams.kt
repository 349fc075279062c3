package com.elvotec.domain.model

/**
 * What a user submits in a review of a listing.
 */
data class RatingReviewParams(
    val ratingReview: RatingReview,
    val residentStatus: ResidentStatus,
    val details: String?,
    val email: String?,
)
