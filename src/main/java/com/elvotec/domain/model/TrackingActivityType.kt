/*
 * Tracking activity kinds, each paired with its lowercase raw string.
 */
package com.elvotec.domain.model

enum class TrackingActivityType(val rawValue: String) {
    FAVORITED("favorited"),
    SRP_INTERACTION("srp-interaction"),
    VIEW("view")
}
