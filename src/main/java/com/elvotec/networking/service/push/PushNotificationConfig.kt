package com.elvotec.networking.service.push

import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey

private val PUSH_NOTIFICATIONS_MODE = ConfigurationKey("push_notifications_mode")

/**
 * Which push provider the app registers with, from the remote setting `push_notifications_mode`:
 * Marketing Cloud ("sfmc"), the API's own push ("api", sent through Iterable), or both ("both").
 * An unknown value means the API's.
 */
enum class PushNotificationConfig(val value: String) {
    SFMC("sfmc"),
    ITERABLE("api"),
    BOTH("both");

    companion object {
        operator fun invoke(configuration: Configuration): PushNotificationConfig {
            val mode = configuration.string(PUSH_NOTIFICATIONS_MODE)
            // The match is case-insensitive against value, not the entry name. "SFMC" gives SFMC,
            // "Both" gives BOTH, and "api", a null or an unknown string gives ITERABLE.
            return entries.firstOrNull { it.value.equals(mode, ignoreCase = true) } ?: ITERABLE
        }
    }
}
