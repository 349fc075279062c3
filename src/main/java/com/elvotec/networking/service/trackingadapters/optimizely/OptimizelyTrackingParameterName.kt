package com.elvotec.networking.service.trackingadapters.optimizely

import com.elvotec.domain.service.TrackingParameterName

/**
 * Maps a domain parameter to its Optimizely name. Null means the parameter is not forwarded, and
 * setGlobalParameter then drops it silently. A new parameter needs a branch here before it can
 * become a global default.
 */
internal fun TrackingParameterName.toOptimizely(): OptimizelyTrackingParameterName? {
    return when (this) {
        TrackingParameterName.CLICK_SUB_TYPE -> OptimizelyTrackingParameterName.CLICK_SUB_TYPE
        TrackingParameterName.CLICK_TYPE -> OptimizelyTrackingParameterName.CLICK_TYPE
        TrackingParameterName.LEAD_TYPE -> OptimizelyTrackingParameterName.LEAD_TYPE
        TrackingParameterName.ORIGINATING_SCREEN -> OptimizelyTrackingParameterName.ORIGINATING_SCREEN
        TrackingParameterName.SCREEN -> OptimizelyTrackingParameterName.SCREEN
        TrackingParameterName.REFINEMENTS -> OptimizelyTrackingParameterName.REFINEMENTS
        TrackingParameterName.ACTIVE_TAB -> OptimizelyTrackingParameterName.ACTIVE_TAB
        else -> null
    }
}
