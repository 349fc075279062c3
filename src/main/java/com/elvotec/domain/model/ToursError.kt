package com.elvotec.domain.model

/**
 * Failures of the tour scheduling flows, mapped from the GraphQL error codes.
 */
enum class ToursError : RentError {
    /**
     * Because it implements RentError, these travel as a RentException's error.
     */
    BAD_USER_INPUT,
    EMPTY_FIRST_PAGE,
    EXTERNAL_INVALID,
    PRE_EXISTING_TOUR,
    PROPERTY_NOT_FOUND,
    PROSPECT_BANNED,
}
