/*
 * Holds Rift settings read from Configuration. It is built through the companion's invoke, so
 * RiftConfig(configuration) reads like a constructor call.
 */
package com.elvotec.rift

import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey

public data class RiftConfig(
    val environment: String,
    val isEnabled: Boolean,
    val url: String,
    val userAgent: String,
) {
    public companion object {
        /**
         * Only isEnabled is given a fallback, false; the three string keys are read with no
         * default here.
         */
        public operator fun invoke(configuration: Configuration): RiftConfig = RiftConfig(
            environment = configuration.string(ConfigurationKey("rift.environment")),
            isEnabled = configuration.boolean(ConfigurationKey("rift.isEnabled"), false),
            url = configuration.string(ConfigurationKey("rift.url")),
            userAgent = buildString {
                // The user agent takes the form name/version device/os, so the values App, 1.2,
                // Device and 13 give "App/1.2 Device/13".
                append(configuration.string(ConfigurationKey.APP_NAME))
                append('/')
                append(configuration.string(ConfigurationKey.APP_VERSION_NAME))
                append(' ')
                append(configuration.string(ConfigurationKey.DEVICE_NAME))
                append('/')
                append(configuration.string(ConfigurationKey.OS_VERSION))
            },
        )
    }
}
