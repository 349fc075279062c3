/*
 * An integer score with a text description; either may be null.
 */
package com.elvotec.domain.model

data class BaseScoreWithDescription(
    val score: Int?,
    val description: String?,
)
