/*
 * Maps domain tracking parameter names to Optimizely event-tag keys. toOptimizely returns a key
 * for seven domain names and null for all others, which setGlobalParameter treats as a parameter
 * it cannot set globally. LISTING_CATEGORY, LISTING_TYPE and REVENUE are not reachable through
 * toOptimizely.
 */
package com.elvotec.networking.service.trackingadapters.optimizely

import com.elvotec.domain.service.TrackingParameterName

internal fun TrackingParameterName.toOptimizely(): OptimizelyTrackingParameterName? {
    return when (this) {
        TrackingParameterName.CLICK_SUB_TYPE -> OptimizelyTrackingParameterName.CLICK_SUB_TYPE
        TrackingParameterName.CLICK_TYPE -> OptimizelyTrackingParameterName.CLICK_TYPE
        TrackingParameterName.LEAD_TYPE -> OptimizelyTrackingParameterName.LEAD_TYPE
        TrackingParameterName.ORIGINATING_SCREEN -> OptimizelyTrackingParameterName.ORIGINATING_SCREEN
        TrackingParameterName.SCREEN -> OptimizelyTrackingParameterName.SCREEN
        TrackingParameterName.REFINEMENTS -> OptimizelyTrackingParameterName.REFINEMENTS
        // Because of the else branch, a new TrackingParameterName compiles without changes here
        // and is unmapped until a branch is added.
        TrackingParameterName.ACTIVE_TAB -> OptimizelyTrackingParameterName.ACTIVE_TAB
        else -> null
    }
}

/**
 * Event tag keys sent to Optimizely; "revenue" is the tag Optimizely reads as revenue, in cents.
 */
internal enum class OptimizelyTrackingParameterName(val rawValue: String) {
    ACTIVE_TAB("active_tab"),
    CLICK_SUB_TYPE("click_sub_type"),
    CLICK_TYPE("click_type"),
    LEAD_TYPE("lead_type"),
    LISTING_CATEGORY("listing_category"),
    LISTING_TYPE("listing_type"),
    ORIGINATING_SCREEN("originating_screen"),
    REFINEMENTS("refinements"),
    REVENUE("revenue"),
    SCREEN("screen"),
}
