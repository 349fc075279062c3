/*
 * Timestamped lead for one listing, with its type kept as free text.
 */
package com.elvotec.domain.persistence.entity

import java.util.Date

data class LeadSubmission(
    val id: Int = 0,
    val timestamp: Date,
    val listingId: String,
    val type: String
)
