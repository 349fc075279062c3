/*
 * Bundles a user's contact names, tracking activity type, listing id and registration flag.
 */
package com.elvotec.domain.model

data class UserActivity(
    val email: String,
    val type: TrackingActivityType,
    val zutronId: String,
    val firstName: String?,
    val lastName: String?,
    val listingId: String,
    val registered: Boolean,
)
