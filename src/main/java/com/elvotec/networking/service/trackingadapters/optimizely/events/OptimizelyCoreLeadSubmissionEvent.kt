/*
 * Wraps a parameter map as an event that passes it to the callback twice, first named as a core
 * lead submission, then as a plain lead submission.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.events

import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName

data class OptimizelyCoreLeadSubmissionEvent(
    private val parameters: Map<String, Any?>
) : OptimizelyTrackingEvent {

    override fun invoke(block: (name: OptimizelyTrackingEventName, parameters: Map<String, Any?>) -> Unit) {
        block(OptimizelyTrackingEventName.CORE_LEAD_SUBMISSION, parameters)
        block(OptimizelyTrackingEventName.LEAD_SUBMISSION, parameters)
    }
}
