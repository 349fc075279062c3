/*
 * Wraps four review operations in GraphQL calls made through a single shared Apollo client and
 * maps each response into the domain Result type. The three mutations follow the same pattern.
 * Data in the payload plus a true success flag gives Success. A false flag gives a Failure built
 * from the payload's own message. Missing data falls back to the first GraphQL error, and any
 * exception thrown during the call becomes a Failure instead of propagating to the caller.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RatingReviewParams
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Review
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.ReviewsService
import com.elvotec.networking.extensions.asRentException
import com.elvotec.networking.extensions.asReviews
import com.elvotec.networking.extensions.extractRentException
import com.elvotec.networking.generated.ReviewListingMutation
import com.elvotec.networking.generated.ReviewMarkAbusiveMutation
import com.elvotec.networking.generated.ReviewMarkHelpfulMutation
import com.elvotec.networking.generated.ReviewsQuery
import com.elvotec.networking.generated.type.ListingReviewInput
import com.elvotec.networking.generated.type.MarkAbusiveInput
import com.elvotec.networking.generated.type.MarkHelpfulInput
import com.elvotec.networking.generated.type.ReviewsInput

/**
 * Holds no state beyond the injected client, so the methods do not depend on each other or on call
 * order.
 */
internal class ReviewsServiceImpl(private val client: ApolloClient) : ReviewsService {
    override suspend fun reviewMarkHelpful(reviewId: String,
                                           listingId: String,
                                           userId: String): Result<Throwable, Unit> = try {
        // Marking a review helpful needs all three identifiers, and execute suspends until the
        // server responds or the call throws.
        val response = client
            .mutation(
                ReviewMarkHelpfulMutation(
                    input = MarkHelpfulInput(
                        user_id = userId,
                        review_id = reviewId,
                        listing_id = listingId
                    )
                )
            )
            .execute()

        // A null payload means the server returned no data for this field, so the result is taken
        // from the error list.
        val responseData = response.data?.reviewMarkHelpful

        if (responseData != null) {
            if (responseData.success) {
                Success(Unit)
            } else {
                // The server's meta object is stringified into the exception code, and its message
                // is carried along unchanged.
                Failure(
                    RentException(
                        code = responseData.meta.toString(),
                        message = responseData.message
                    )
                )
            }
        } else {
            // Only the first GraphQL error is converted; when the error list itself is null, the
            // predefined emptyUserException is used.
            val error = response.errors?.get(0)?.asRentException() ?: RentException.emptyUserException
            Failure(error)
        }

    } catch (e: Exception) {
        // Any exception from building or executing the request is converted here, so callers
        // receive a Failure rather than a thrown exception.
        Failure(e.asRentException())
    }

    override suspend fun reviewMarkAbusive(reviewId: String,
                                           listingId: String,
                                           userId: String,
                                           reason: String): Result<Throwable, Unit> = try {
        val response = client
            .mutation(
                ReviewMarkAbusiveMutation(
                    input = MarkAbusiveInput(
                        comment = "",
                        user_id = userId,
                        review_id = reviewId,
                        listing_id = listingId,
                        reasons = listOf(reason)
                    )
                )
            )
            .execute()

        val responseData = response.data?.reviewMarkAbusive

        if (responseData != null) {
            if (responseData.success) {
                Success(Unit)
            } else {
                Failure(
                    RentException(
                        code = responseData.meta.toString(),
                        message = responseData.message
                    )
                )
            }
        } else {
            val error = response.errors?.get(0)?.asRentException() ?: RentException.emptyUserException
            Failure(error)
        }

    } catch (e: Exception) {
        Failure(e.asRentException())
    }


    /**
     * The page size is fixed at 20, so each call fetches at most 20 reviews for the requested
     * page.
     */
    override suspend fun reviews(listingId: String, page: Int): Result<Throwable, List<Review>> = try {
        val response = client
            .query(
                ReviewsQuery(
                    input = ReviewsInput(
                        listingId = listingId,
                        limit = Optional.present(20),
                        page = Optional.present(page)
                    )
                )
            )
            .execute()

        // Success requires data, the reviews wrapper and its list all to be non-null; an empty
        // list still counts as Success. Any null in that chain produces a Failure derived from the
        // whole response.
        response.data?.reviews?.reviews?.let {
            Success(value = it.asReviews())
        } ?: Failure(response.extractRentException())

    } catch (e: Exception) {
        Failure(e.asRentException())
    }

    override suspend fun submitReview(userId: String?,
                                      listingId: String,
                                      ratingReviewParams: RatingReviewParams): Result<Throwable, Unit> = try {
        val response = client
            .mutation(
                ReviewListingMutation(
                    input = ListingReviewInput(
                        user_id = Optional.present(userId),
                        rating = Optional.present(ratingReviewParams.ratingReview.value),
                        details = Optional.present(ratingReviewParams.details),
                        listing_id = listingId,
                        title = "",
                        status = Optional.present(ratingReviewParams.residentStatus.value),
                        email = Optional.present(ratingReviewParams.email)
                    )
                )
            )
            .execute()

        val responseData = response.data?.reviewListing

        if (responseData != null) {
            if (responseData.success) {
                Success(Unit)
            } else {
                // Unlike the other two mutations, this Failure carries only the message and no
                // code.
                Failure(
                    RentException(
                        message = responseData.message
                    )
                )
            }
        } else {
            // Same error fallback as the other mutations: first GraphQL error, otherwise
            // emptyUserException.
            val error = response.errors?.get(0)?.asRentException() ?: RentException.emptyUserException
            Failure(error)
        }

    } catch (e: Exception) {
        Failure(e.asRentException())
    }
}
