/*
 * A fixed set of user-account failures, each usable as a RentError.
 */
package com.elvotec.domain.model

enum class UserError : RentError {
    BAD_CREDENTIALS,
    EMAIL_IN_USE,
    INVALID_ZID,
}
