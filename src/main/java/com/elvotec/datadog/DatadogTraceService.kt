/*
 * Enables Datadog tracing and registers a global tracer sampled at the configured rate, skipping
 * both when that rate isn't positive.
 */
package com.elvotec.datadog

import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.elvotec.domain.service.Configuration

class DatadogTraceService(
	private val configuration: Configuration,
) {
	operator fun invoke() {
		val datadogConfiguration = DatadogConfiguration.from(configuration)
		if (datadogConfiguration.tracingSampleRate > 0.0) {
			Trace.enable(TraceConfiguration.Builder().build())
			// registerIfAbsent keeps an already registered tracer, so repeat calls leave the first
			// one in place.
			GlobalDatadogTracer.registerIfAbsent(
				DatadogTracing
					.newTracerBuilder()
					.withSampleRate(datadogConfiguration.tracingSampleRate)
					.withPartialFlushMinSpans(10)
					.build(),
			)
		}
	}
}
