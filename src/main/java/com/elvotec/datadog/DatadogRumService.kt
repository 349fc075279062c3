/*
 * Enables Datadog RUM from the app configuration, tracking long tasks, non-fatal ANRs, user
 * interactions and Compose actions under the application id from DatadogAppConfig.
 */
package com.elvotec.datadog

import com.datadog.android.compose.enableComposeActionTracking
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.elvotec.domain.service.Configuration

class DatadogRumService(
	private val configuration: Configuration,
	private val datadogAppConfig: DatadogAppConfig,
) {
	operator fun invoke() {
		val datadogConfiguration = DatadogConfiguration.from(configuration)
		// A sample rate of zero or less skips Rum.enable entirely, so no RUM feature is registered
		// at all.
		if (datadogConfiguration.sessionSampleRate > 0f) {
			Rum.enable(
				RumConfiguration
					.Builder(datadogAppConfig.applicationId)
					.trackLongTasks(datadogConfiguration.getLongTaskThreshold())
					.trackNonFatalAnrs(true)
					.trackUserInteractions()
					.enableComposeActionTracking()
					.setSessionSampleRate(datadogConfiguration.sessionSampleRate)
					.build(),
			)
		}
	}
}
