/*
 * Timestamped favorite flag for one listing; id defaults to 0 when omitted.
 */
package com.elvotec.domain.persistence.entity

import java.util.Date

data class FavoriteListing(
    val id: Int = 0,
    val timestamp: Date,
    val listingId: String,
    val value: Boolean
)
