/*
 * Backs Configuration with a mutable map; each getter looks the key up anew, so a value changed
 * later through set is seen by the next read.
 */
package com.elvotec.tracking

import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/** Test configuration: the given values, ready at once; other keys give the caller's default. */
class MapConfiguration(vararg values: Pair<String, Any>) : Configuration {
    private val values = values.toMap().toMutableMap()

    operator fun set(key: String, value: Any) {
        values[key] = value
    }

    override val ready = MutableStateFlow(true)
    override fun hasKey(key: ConfigurationKey) = key.key in values
    override fun boolean(key: ConfigurationKey, default: Boolean) = values[key.key] as? Boolean ?: default
    override fun double(key: ConfigurationKey, default: Double) = values[key.key] as? Double ?: default
    /**
     * as? also falls back on a wrong type: a value stored as the Int 5 and read with long gives
     * the default, not 5L.
     */
    override fun long(key: ConfigurationKey, default: Long) = values[key.key] as? Long ?: default
    override fun string(key: ConfigurationKey, default: String) = values[key.key] as? String ?: default
    override fun stringOrNull(key: ConfigurationKey) = values[key.key] as? String
    /**
     * Ignores the map and always returns the default.
     */
    override fun stringArray(key: ConfigurationKey, default: ArrayList<String>) = default
    /**
     * Missing or non-string values give null; a string is parsed by Gson into clazz.
     */
    override fun <T> fromJson(key: ConfigurationKey, clazz: Class<T>): T? =
        (values[key.key] as? String)?.let { Gson().fromJson(it, clazz) }
}
