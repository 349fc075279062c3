/*
 * Pairs one event name with its parameter map; invoking it calls the callback exactly once with
 * that pair, unlike the core lead event's two calls.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.events

import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName

data class OptimizelySimpleTrackingEvent(
    private val eventName: OptimizelyTrackingEventName,
    private val parameters: Map<String, Any?>
) : OptimizelyTrackingEvent {

    override fun invoke(block: (name: OptimizelyTrackingEventName, parameters: Map<String, Any?>) -> Unit) {
        block(eventName, parameters)
    }
}
