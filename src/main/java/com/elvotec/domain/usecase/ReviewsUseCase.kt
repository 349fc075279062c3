package com.elvotec.domain.usecase

import com.elvotec.domain.model.RatingReviewParams
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Review
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.ReviewsService

/**
 * Reviews of a listing, and the current user's own review of it.
 */
class ReviewsUseCase(
    private val reviewsService: ReviewsService,
    private val localStorageService: LocalStorageService,
) {
    /**
     * reviews passes straight through. The methods below read the stored user on each call. They
     * hand the service reviewId before listingId, the reverse of their own parameter order.
     */
    suspend fun reviews(listingId: String, page: Int): Result<Throwable, List<Review>> =
        reviewsService.reviews(listingId, page)

    /** Submits as the stored user, known to the server by its zid. */
    suspend fun submitReview(listingId: String, params: RatingReviewParams): Result<Throwable, Unit> =
        reviewsService.submitReview(localStorageService.user.value?.zid, listingId, params)

    /** Marks a review helpful as the stored user; each user counts once. */
    suspend fun markHelpful(listingId: String, reviewId: String): Result<Throwable, Unit> =
        reviewsService.reviewMarkHelpful(reviewId, listingId, localStorageService.user.value?.zid.orEmpty())

    /** Reports a review as abusive for [reason]. */
    suspend fun reportAbusive(listingId: String, reviewId: String, reason: String): Result<Throwable, Unit> =
        reviewsService.reviewMarkAbusive(reviewId, listingId, localStorageService.user.value?.zid.orEmpty(), reason)
}
