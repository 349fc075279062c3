/*
 * Campaign notification with every field defaulted; createdAt is fixed at construction time, and
 * openedAt stays null unless supplied.
 */
package com.elvotec.domain.persistence.entity

import java.time.Instant
import java.util.Date

data class Notification(
    val id: Int = 0,
    val listingId: String? = null,
    val campaignChannel: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val createdAt: Date = Date.from(Instant.now()),
    val openedAt: Date? = null
)
