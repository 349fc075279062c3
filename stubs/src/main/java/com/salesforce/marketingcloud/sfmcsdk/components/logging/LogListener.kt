/* Stand-in for the Marketing Cloud SDK's logging settings (see marketingcloud/MarketingCloudSdk.kt). */
package com.salesforce.marketingcloud.sfmcsdk.components.logging

import android.util.Log

enum class LogLevel(val priority: Int) { DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR) }

fun interface LogListener {
    fun out(level: LogLevel, tag: String, message: String, throwable: Throwable?)

    class AndroidLogger : LogListener {
        override fun out(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
            Log.println(level.priority, tag, message)
        }
    }
}
