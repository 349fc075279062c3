/*
 * Maps each tracking parameter name to its wire key. APP_VERSION alone uses a hyphenated form and
 * the rest use snake_case. Because the when covers every constant, each new constant needs a
 * mapping here.
 */
@file:JvmName("RiftTrackingParameterNameKt")

package com.elvotec.rift.events

fun RiftTrackingParameterName.toRift(): String =
    when (this) {
        RiftTrackingParameterName.APP_VERSION -> "android-app-version-code"
        RiftTrackingParameterName.LEAD_TYPE -> "lead_type"
        RiftTrackingParameterName.LISTING_CATEGORY -> "listing_category"
        RiftTrackingParameterName.LISTING_TIER -> "listing_tier"
        RiftTrackingParameterName.LISTING_TYPE -> "listing_type"
        RiftTrackingParameterName.VALUE -> "value"
    }
