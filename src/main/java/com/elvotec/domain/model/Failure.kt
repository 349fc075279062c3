package com.elvotec.domain.model

/**
 * The type parameter is the reason type, and the reason itself may be null.
 */
data class Failure<T>(val reason: T?) : Result<T?>()
