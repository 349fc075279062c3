/*
 * Reads a listing's reviews page by page, and submits, marks helpful or reports reviews; the write
 * calls return Unit on success.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.RatingReviewParams
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Review

interface ReviewsService {
    suspend fun reviews(listingId: String, page: Int): Result<Throwable, List<Review>>

    /**
     * userId is nullable only here; ReviewsUseCase passes the stored user's zid, and an empty
     * string to the mark calls when there is none.
     */
    suspend fun submitReview(
        userId: String?,
        listingId: String,
        ratingReviewParams: RatingReviewParams,
    ): Result<Throwable, Unit>

    suspend fun reviewMarkHelpful(reviewId: String, listingId: String, userId: String): Result<Throwable, Unit>

    suspend fun reviewMarkAbusive(
        reviewId: String,
        listingId: String,
        userId: String,
        reason: String,
    ): Result<Throwable, Unit>
}
