package com.elvotec.domain.model

/**
 * One tracked activity of a user who may get push notifications for it; email may be null.
 */
data class PushActivity(
    val email: String?,
    val type: TrackingActivityType,
    val zutronId: String,
    val sfmcDeviceId: String?,
    val firstName: String?,
    val lastName: String?,
    val listingId: String,
    val registered: Boolean,
)
