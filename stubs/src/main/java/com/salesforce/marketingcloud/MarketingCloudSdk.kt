/*
 * Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud), which
 * no registry serves. No Marketing Cloud server is reached: the SDK keeps its configuration, a
 * per-install device id, the push-enabled switch and the contact's profile on the device, and sends
 * nothing. SFMCSdk (sfmcsdk/) configures it and hands it to callers.
 */
package com.salesforce.marketingcloud

import android.content.Context
import android.util.Log
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import java.util.UUID

fun interface MCLogListener {
    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(level, tag, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
        }
    }
}

class MarketingCloudConfig private constructor(
    val applicationId: String,
    val accessToken: String,
    val senderId: String,
    val marketingCloudServerUrl: String,
    val notificationCustomizationOptions: NotificationCustomizationOptions?,
) {
    class Builder internal constructor() {
        private var applicationId = ""
        private var accessToken = ""
        private var senderId = ""
        private var serverUrl = ""
        private var notificationOptions: NotificationCustomizationOptions? = null

        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String) = apply { serverUrl = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) = apply { notificationOptions = value }

        fun build(context: Context): MarketingCloudConfig =
            MarketingCloudConfig(applicationId, accessToken, senderId, serverUrl, notificationOptions)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class RegistrationManager internal constructor(val deviceId: String)

class PushMessageManager internal constructor() {
    var isPushEnabled: Boolean = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }
}

class ModuleIdentity internal constructor() {
    var profileId: String? = null
        internal set
}

class MarketingCloudSdk internal constructor(context: Context, val config: MarketingCloudConfig?) {
    val registrationManager = RegistrationManager(deviceId(context))
    val pushMessageManager = PushMessageManager()
    val moduleIdentity = ModuleIdentity()

    companion object {
        @JvmStatic
        var logLevel: Int = Log.WARN
            private set
        @JvmStatic
        var logListener: MCLogListener? = null
            private set

        // These setters only store their values: nothing in this stub logs, whereas the SDK sends
        // its log output at or above the level to the listener.
        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        private fun deviceId(context: Context): String {
            val prefs = context.getSharedPreferences("sfmc_stand_in", Context.MODE_PRIVATE)
            return prefs.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        }
    }
}
