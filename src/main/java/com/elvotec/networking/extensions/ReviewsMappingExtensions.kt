package com.elvotec.networking.extensions

import com.elvotec.domain.model.Comment
import com.elvotec.domain.model.Review
import com.elvotec.networking.generated.ReviewsQuery

/**
 * A missing rating, text or helpful count becomes 0 or empty; a missing date becomes now.
 */
fun List<ReviewsQuery.Review>.asReviews(): List<Review> = map { item ->
    with(item.reviewFragment) {
        // Id and author pass through unchanged; comment text falls back to empty just as the
        // review text does.
        Review(
            id = id,
            author = author,
            rating = rating ?: 0,
            date = date.asLocalDateTime(),
            review = review.orEmpty(),
            comments = comments.orEmpty().map { Comment(it.author, it.comment.orEmpty(), it.date.asLocalDateTime()) },
            helpfulCount = helpfulCount ?: 0,
        )
    }
}
