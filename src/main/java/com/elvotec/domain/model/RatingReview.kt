package com.elvotec.domain.model

/**
 * The star rating a user gives in a review; value is the number of stars sent to the server.
 */
enum class RatingReview(val value: Int) {
    /**
     * value is what gets sent, not the ordinal, which would be one lower.
     */
    ONE_STAR(1),
    TWO_STARS(2),
    THREE_STARS(3),
    FOUR_STARS(4),
    FIVE_STARS(5),
}
