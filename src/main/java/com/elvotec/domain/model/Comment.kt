package com.elvotec.domain.model

import java.time.LocalDateTime

/**
 * A reply to a review; userType tells who wrote it (e.g. the property manager).
 */
data class Comment(
    val userType: String?,
    val comment: String,
    val date: LocalDateTime,
)
