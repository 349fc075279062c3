/*
 * Deeplink failure reasons typed as RentError, each naming the part that failed.
 */
package com.elvotec.domain.model

enum class DeeplinkError : RentError {
    ERROR_RETURNING_LISTING,
    MALFORMED_STATE,
    MALFORMED_ZIP,
    MALFORMED_CITY,
    MALFORMED_COUNTY,
    MALFORMED_SCHOOL_DISTRICT,
    MALFORMED_URL,
}
