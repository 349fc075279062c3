package com.elvotec.domain.model

/**
 * How many reviews gave a listing the given number of stars, and their share in percent.
 */
data class Rating(
    val stars: Int,
    val count: Int,
    val percent: Double,
)
