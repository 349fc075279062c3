/*
 * Contract for an Optimizely client: initialize it, observe its readiness, and send named events
 * with parameters.
 */
package com.elvotec.networking.service.trackingadapters.optimizely

import kotlinx.coroutines.flow.StateFlow

interface OptimizelyTracker {
    val adapterReadyStateFlow: StateFlow<Boolean>
    suspend fun initialize()
    fun trackEvent(event: String, parameters: Map<String, Any?>)
}
