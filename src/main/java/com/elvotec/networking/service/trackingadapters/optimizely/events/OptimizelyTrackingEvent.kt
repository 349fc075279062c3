package com.elvotec.networking.service.trackingadapters.optimizely.events

import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName

/**
 * One Optimizely event built from a tracking event: invoking it hands each event it stands for,
 * name and parameters, to the block.
 */
interface OptimizelyTrackingEvent {
    /**
     * Parameter values may be null, unlike Firebase parameters.
     */
    operator fun invoke(block: (name: OptimizelyTrackingEventName, parameters: Map<String, Any?>) -> Unit)
}
