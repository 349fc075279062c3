/*
 * Error kinds not tied to one flow; a RentException defaults to GENERIC_ERROR.
 */
package com.elvotec.domain.model

enum class GenericError : RentError {
    EXCEPTION_ERROR,
    GENERIC_ERROR,
    LISTING_NOT_FOUND,
    NO_GOOGLE_ACCOUNT,
    OUTDATED_RESPONSE,
    UNKNOWN_ZUTRON_ERROR,
}
