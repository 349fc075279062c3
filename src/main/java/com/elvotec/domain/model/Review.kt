package com.elvotec.domain.model

import java.time.LocalDateTime

/**
 * A resident's review of a listing, with the property manager's replies as comments.
 */
data class Review(
    val id: String,
    val author: String?,
    val rating: Int,
    val date: LocalDateTime,
    val review: String,
    val comments: List<Comment> = emptyList(),
    val helpfulCount: Int = 0,
)
