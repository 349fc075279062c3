/*
 * Sends caught exceptions to Datadog logs through a lazily built logger tagged with the configured
 * service. initialize turns on the Logs feature only if the Datadog SDK is already initialized.
 * trackException logs only while Logs is enabled, so exceptions reported before that are not sent.
 */
package com.elvotec.datadog

import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.elvotec.domain.service.TrackingAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DatadogTrackingAdapter(
    private val config: DatadogAppConfig
): TrackingAdapter {
    private val logger by lazy {
        Logger.Builder()
            .setService(config.service)
            .build()
    }
    /**
     * Reports ready from construction, and this class never changes it.
     */
    override val adapterReadyStateFlow: StateFlow<Boolean> = MutableStateFlow(true)

    override suspend fun initialize() {
        if (Datadog.isInitialized()) {
            Logs.enable(
                LogsConfiguration.Builder()
                    .build()
            )
        }
    }

    override fun trackException(throwable: Throwable) {
        if (Logs.isEnabled()) {
            logger.e(
                message = "",
                throwable = throwable
            )
        }
    }
}
