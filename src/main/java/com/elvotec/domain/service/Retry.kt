package com.elvotec.domain.service

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success

/**
 * Calls [operation] up to [attempts] times, again after each failure that [shouldRetry] accepts,
 * and returns the last result.
 */
suspend fun <T> retryOnFailure(
    operation: suspend () -> Result<RentException, T>,
    attempts: Int,
    shouldRetry: (RentException) -> Boolean,
): Result<RentException, T> {
    // The first call always runs, so attempts of 1 or less mean exactly one try.
    var result = operation()
    // With attempts = 3 there is one call, then at most two retries.
    repeat(attempts - 1) {
        when (val current = result) {
            is Success -> return current
            is Failure -> if (!shouldRetry(current.reason)) return current
        }
        result = operation()
    }
    return result
}
