/*
 * Initializes the Datadog SDK core with the client token, environment, variant, service and site
 * from DatadogAppConfig.
 */
package com.elvotec.datadog

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

internal class DatadogService(
	private val context: Context,
	private val config: DatadogAppConfig,
) {
	fun initialize() {
		// Consent is fixed as granted, so collection starts without a later consent update.
		Datadog.initialize(
			context,
			Configuration
				.Builder(
					config.clientToken,
					config.env,
					config.variant,
					config.service,
				).useSite(config.site)
				.build(),
			TrackingConsent.GRANTED,
		)
	}
}
