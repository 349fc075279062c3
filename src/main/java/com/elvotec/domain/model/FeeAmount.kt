/*
 * Fee amount as a min-max range, with fallback text.
 */
package com.elvotec.domain.model

data class FeeAmount(
    val fallbackText: String?,
    val min: Double?,
    val max: Double?
)
