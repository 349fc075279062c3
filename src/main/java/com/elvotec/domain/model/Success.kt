package com.elvotec.domain.model

/**
 * Successful Result holding the value; covariant so Success<Int> is a Result<Nothing, Number>.
 */
data class Success<out T>(val value: T): Result<Nothing, T>()
