/* Stand-in for Datadog's logger (see Logs): what it writes goes to Logs.records. */
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val service: String?) {

    /**
     * The attributes are ignored here, whereas Datadog's logger sends them with the log.
     */
    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        Logs.write(Logs.Record(Log.ERROR, service, message, throwable))
    }

    class Builder {
        private var service: String? = null

        fun setService(service: String): Builder = apply { this.service = service }

        fun build(): Logger = Logger(service)
    }
}
