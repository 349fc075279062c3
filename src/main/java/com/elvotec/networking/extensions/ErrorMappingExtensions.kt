/*
 * Turns thrown exceptions and Apollo GraphQL errors into RentException, choosing a domain error
 * from the error's code extension. A response is mapped from its first error only, or to the
 * shared empty-response exception when it has none, and is then tagged with the operation.
 */
package com.elvotec.networking.extensions

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.ToursError
import com.elvotec.domain.model.UserError

fun Throwable.asRentException(): RentException {
  return RentException(
    throwable = this,
    message = this.message,
    error = GenericError.EXCEPTION_ERROR
  )
}

internal fun Error.asRentException(): RentException {
  return RentException(
    message = this.message,
    code = this.extensions?.get("code").toString(),
    rawError = this.toString(),
    error = this.getRentError()
  )
}

fun ApolloResponse<*>.extractRentException() : RentException {
  val exception = this.errors?.get(0)?.asRentException() ?: RentException.emptyResponseException
  return exception.copy(operation = operation.toString())
}

private fun Error.getRentError() : RentError {
  // Errors without extensions map to the generic error.
  val errorExtensions = this.extensions ?: return GenericError.GENERIC_ERROR
  return when(errorExtensions["code"]) {
    "UNKNOWN_ZUTRON_ERROR" -> {
      val zidErrors = errorExtensions.valueFromKeyPath(listOf("data", "errors", "zid"))
      // Any zid entry that is present, even an empty one, means an invalid ZID.
      if (zidErrors == null) GenericError.UNKNOWN_ZUTRON_ERROR else UserError.INVALID_ZID
    }
    "BAD_CREDENTIALS" -> UserError.BAD_CREDENTIALS
    "EMAIL_IN_USE", "EMAIL_TAKEN"  -> UserError.EMAIL_IN_USE
    "PRE_EXISTING_TOUR" -> ToursError.PRE_EXISTING_TOUR
    "BAD_USER_INPUT" -> ToursError.BAD_USER_INPUT
    "PROPERTY_NOT_FOUND" -> ToursError.PROPERTY_NOT_FOUND
    "PROSPECT_BANNED" -> ToursError.PROSPECT_BANNED
    "EXTERNAL_INVALID", "VALIDATION_ERROR" -> ToursError.EXTERNAL_INVALID
    else -> GenericError.GENERIC_ERROR
  }
}

/**
 * Descends one map level per key, so [data, errors, zid] reads this[data][errors][zid]; a non-map
 * or missing step gives null, and an empty key list throws.
 */
private fun Any?.valueFromKeyPath(keys: List<String>): Any? {
  if (this !is Map<*, *>) return null

  val value = this[keys.first()] ?: return null

  return if (keys.size > 1) value.valueFromKeyPath(keys.drop(1)) else value
}
