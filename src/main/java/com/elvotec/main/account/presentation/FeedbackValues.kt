package com.elvotec.main.account.presentation

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Sort

/**
 * The current search and user id that the feedback e-mail describes.
 */
data class FeedbackValues(
    val location: Location?,
    val filters: Filters?,
    val sort: Sort?,
    val zid: String?,
)
