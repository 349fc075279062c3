/*
 * Starts the RUM and trace services only if the Datadog SDK is already initialized, and otherwise
 * does nothing.
 */
package com.elvotec.datadog

import com.datadog.android.Datadog

class DatadogAppStartup(
    private val rumService: DatadogRumService,
    private val traceService: DatadogTraceService,
) {

    fun initialize() {
        if (Datadog.isInitialized()) {
            rumService.invoke()
            traceService.invoke()
        }
    }
}
