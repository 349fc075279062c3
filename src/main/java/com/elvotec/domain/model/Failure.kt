package com.elvotec.domain.model

/**
 * The type parameter is the reason type; a nullable type argument lets the reason itself be null.
 */
data class Failure<out T>(val reason: T) : Result<T, Nothing>()
