package com.elvotec.domain.model

import java.time.LocalDateTime

/**
 * A reply to a review, e.g. by the property manager.
 */
data class Comment(
    val author: String?,
    val comment: String,
    val date: LocalDateTime,
)
