package com.elvotec.domain.model

/**
 * The app's one failure type: what went wrong ([error]), the server's message and code, and the
 * operation or throwable it came from. Thrown inside the networking layer and handed on as the
 * reason of a [Failure].
 */
data class RentException(
    override val message: String? = null,
    val code: String? = null,
    val error: RentError = GenericError.GENERIC_ERROR,
    val rawError: String? = null,
    val debugMessage: String? = null,
    val operation: String? = null,
    val throwable: Throwable? = null,
) : Exception(message, throwable) {

    /** The server's own message, e.g. to tell one validation failure from another. */
    val customMessage: String?
        get() = message

    /**
     * These are getters, so each read builds a new exception. Each throw then carries its own
     * stack trace, and no instance is shared or mutated across failures.
     */
    companion object {
        val emptyResponseException: RentException
            get() = RentException(message = EMPTY_RESPONSE, code = EMPTY_RESPONSE_ERROR_CODE)

        val emptyLocationInputException: RentException
            get() = RentException(message = EMPTY_LOCATION_INPUT_MESSAGE, code = EMPTY_LOCATION_INPUT_ERROR_CODE)

        val emptyUserException: RentException
            get() = RentException(message = EMPTY_USER_ERROR_MESSAGE, code = EMPTY_USER_ERROR_CODE)

        val noTemporalUserException: RentException
            get() = RentException(message = NO_TEMP_USER_MESSAGE, code = NO_TEMP_USER_ERROR_CODE)

        val similarListingsFailedException: RentException
            get() = RentException(message = NO_SIMILAR_LISTING_FOUND_MESSAGE, code = NO_SIMILAR_LISTING_FOUND_CODE)

        /**
         * This is a function but works the same as the getters above: every call gives a fresh
         * exception.
         */
        fun getNoZidStoredException() =
            RentException(message = NO_USER_STORED_MESSAGE, code = NO_ZID_STORED_ERROR_CODE)

        /**
         * The listing id follows the message after one space, so logs show which listing was
         * missing.
         */
        fun getNoListingDetailFoundException(listingId: String) =
            RentException(message = "$NO_LISTING_DETAIL_FOUND_MESSAGE $listingId", code = NO_LISTING_DETAIL_FOUND_CODE)

        /**
         * The same constant serves as both the message prefix and the code.
         */
        fun getNoListingFeesReturnedException(listingId: String) =
            RentException(message = "$NO_LISTING_FEES_RETURNED $listingId", code = NO_LISTING_FEES_RETURNED)
    }
}
