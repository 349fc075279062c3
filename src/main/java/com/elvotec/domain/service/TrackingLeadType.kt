/*
 * Lists four lead kinds, with no raw strings and no Parcelable support.
 */
package com.elvotec.domain.service

enum class TrackingLeadType {
    EMAIL,
    EMAIL_INTENT,
    PHONE,
    REQUEST_TOUR
}
