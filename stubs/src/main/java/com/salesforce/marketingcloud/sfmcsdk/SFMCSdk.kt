/*
 * Stand-in for the Marketing Cloud SDK's entry point (see marketingcloud/MarketingCloudSdk.kt):
 * configure sets the push module up on the device and reports success; requestSdk hands the SDK to
 * the caller once it is configured (calls made before wait, as the SDK queues them).
 */
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener

class InitializationStatus(val status: Int)

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder internal constructor() {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        fun build(block: Builder.() -> Unit): SFMCSdkModuleConfig =
            SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}

class Identity internal constructor(private val push: MarketingCloudSdk) {
    val profileAttributes = mutableMapOf<String, String>()

    fun setProfileId(profileId: String) {
        push.moduleIdentity.profileId = profileId
    }

    fun setProfileAttributes(attributes: Map<String, String>) {
        profileAttributes.putAll(attributes)
    }
}

class SFMCSdk private constructor(private val push: MarketingCloudSdk) {
    val identity = Identity(push)

    fun mp(ready: (MarketingCloudSdk) -> Unit) = ready(push)

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()
        var logLevel: LogLevel = LogLevel.WARN
            private set

        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener) {
            // The listener is dropped here; the real SDK sends its log lines to it.
            logLevel = level
        }

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, onInitialized: (InitializationStatus) -> Unit) {
            val sdk = SFMCSdk(MarketingCloudSdk(context.applicationContext, config.pushModuleConfig))
            val ready = synchronized(this) {
                instance = sdk
                waiting.toList().also { waiting.clear() }
            }
            onInitialized(InitializationStatus(1))
            ready.forEach { it(sdk) }
        }

        @JvmStatic
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            val sdk = synchronized(this) { instance ?: null.also { waiting += ready } }
            sdk?.let(ready)
        }
    }
}
