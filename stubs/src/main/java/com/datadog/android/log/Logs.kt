/*
 * Stand-in for Datadog's logs library (com.datadoghq:dd-sdk-android-logs), which no registry serves.
 * It hands nothing to the served Datadog core for upload: logs are kept in memory (Logs.records) while
 * the feature is enabled on the core that is running.
 */
package com.datadog.android.log

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import java.util.concurrent.CopyOnWriteArrayList

object Logs {
    /** One written log: its level (android.util.Log priority), service, message and throwable. */
    data class Record(val level: Int, val service: String?, val message: String, val throwable: Throwable?)

    @Volatile
    private var enabledOn: SdkCore? = null

    private val written = CopyOnWriteArrayList<Record>()

    val records: List<Record> get() = written.toList()

    /** Enables logs on the given core; without an initialized core nothing is enabled. */
    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration, sdkCore: SdkCore = Datadog.getInstance()) {
        if (Datadog.isInitialized()) enabledOn = sdkCore
    }

    @JvmStatic
    fun isEnabled(sdkCore: SdkCore = Datadog.getInstance()): Boolean =
        Datadog.isInitialized() && enabledOn === sdkCore

    internal fun write(record: Record) {
        if (isEnabled()) written.add(record)
    }
}

class LogsConfiguration private constructor() {
    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}
