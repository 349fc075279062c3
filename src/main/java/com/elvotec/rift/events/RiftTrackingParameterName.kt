/*
 * Names the tracking parameters that toRift maps to wire keys.
 */
package com.elvotec.rift.events

enum class RiftTrackingParameterName {
    APP_VERSION,
    LEAD_TYPE,
    LISTING_CATEGORY,
    LISTING_TIER,
    LISTING_TYPE,
    VALUE,
}
