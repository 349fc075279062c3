/*
 * Maps user-property constants to the names sent to Firebase Analytics; toString returns that
 * name, so SESSION_COUNT prints as user_session_number.
 */
package com.elvotec.networking.service.trackingadapters.firebase

internal enum class FirebaseTrackingUserPropertyName(val rawValue: String) {
    DAYS_SINCE_INSTALL_DATE("days_since_first_session"),
    DAYS_SINCE_LAST_SESSION("days_since_last_session"),
    OS_VERSION("os_version"),
    SESSION_COUNT("user_session_number"),
    OPTIMIZELY_GROUP_ID("optimizely_group_id"),
    COMPLETE_RENTER_CARD("complete_renter_card");

    override fun toString(): String {
        return rawValue
    }
}
