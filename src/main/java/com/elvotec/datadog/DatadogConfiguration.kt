/*
 * Holds RUM and tracing settings parsed from a remote JSON configuration entry. When the entry
 * yields null, it falls back to defaults whose sample rates are zero.
 */
package com.elvotec.datadog

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration

data class DatadogConfiguration(
    val appHangThreshold: Float = 0.5F,
    val sessionSampleRate: Float = 0.0F,
    val tracingSampleRate: Double = 0.0,
) {

    /**
     * Scales by 1000, so the 0.5 default yields 500, and values below 0.001 truncate to 0.
     */
    fun getLongTaskThreshold(): Long = (appHangThreshold * 1000).toLong()

    companion object {
        fun from(configuration: Configuration): DatadogConfiguration {
            val remoteConfig = configuration.fromJson(
                RemoteConfigurationKeys.DATADOG_RUM_CONFIGURATION,
                DatadogConfiguration::class.java,
            )
            return remoteConfig.let {
                if (it == null) DatadogConfiguration() else it
            }
        }
    }
}
