package com.elvotec.networking.service.trackingadapters.firebase

/**
 * One Firebase event built from a tracking event: log hands its name and parameters to the logger,
 * once or more (a lead submission may also log "purchase").
 */
internal interface FirebaseTrackingEvent {
    /**
     * Each logger call is one Firebase event, with its own name and parameters.
     */
    fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit)
}
