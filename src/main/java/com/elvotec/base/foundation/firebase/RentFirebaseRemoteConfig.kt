/*
 * Reads app settings from Firebase Remote Config, answering typed lookups by key name and falling
 * back to the caller's default when the key is absent. The Firebase instance is built lazily with
 * a twelve-hour minimum fetch interval and bundled XML defaults, and the init block forces that
 * build at construction. `ready` turns true when the first activate succeeds, and a
 * fetch-and-activate then runs to pull newer values. Every getter first asks hasKey. The two JSON
 * getters parse with one shared Gson and give null or the default when parsing fails.
 */
package com.elvotec.base.foundation.firebase

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.elvotec.R
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RentFirebaseRemoteConfig : Configuration {
    /**
     * Set only by the success listener of the first activate call and never reset to false here.
     */
    private val _ready = MutableStateFlow(false)
    override val ready: StateFlow<Boolean> = _ready.asStateFlow()

    private val remoteConfigSettings by lazy {
        FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(12 * 60 * 60L)
            .build()
    }

    /**
     * Both the settings call and the defaults call return tasks that are not awaited here.
     */
    private val remoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().also {
            it.setConfigSettingsAsync(remoteConfigSettings)
            it.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    init {
        remoteConfig.activate().addOnSuccessListener {
            _ready.value = true
        }
        // No listener is attached, so `ready` does not wait for this fetch; values it activates
        // appear in later reads.
        remoteConfig.fetchAndActivate()
    }

    /**
     * Lists all keys with an empty prefix on each call, and every typed getter below runs this
     * check before reading.
     */
    override fun hasKey(key: ConfigurationKey): Boolean =
        remoteConfig.getKeysByPrefix("").contains(key.name)

    override fun boolean(key: ConfigurationKey, defaultValue: Boolean): Boolean = when {
        hasKey(key) -> remoteConfig.getBoolean(key.name)
        else -> defaultValue
    }

    override fun double(key: ConfigurationKey, defaultValue: Double): Double = when {
        hasKey(key) -> remoteConfig.getDouble(key.name)
        else -> defaultValue
    }

    override fun long(key: ConfigurationKey, defaultValue: Long): Long = when {
        hasKey(key) -> remoteConfig.getLong(key.name)
        else -> defaultValue
    }

    /**
     * Unlike the other getters, a missing key gives null here, which lets the JSON getters below
     * skip parsing.
     */
    override fun stringOrNull(key: ConfigurationKey): String? = when {
        hasKey(key) -> remoteConfig.getString(key.name)
        else -> null
    }

    override fun string(key: ConfigurationKey, default: String): String = when {
        hasKey(key) -> remoteConfig.getString(key.name)
        else -> default
    }

    /**
     * The value is a JSON array of strings; a missing or unreadable one gives the default.
     */
    override fun stringArray(key: ConfigurationKey, default: ArrayList<String>): ArrayList<String> =
        stringOrNull(key)?.let {
            try {
                gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: JsonParseException) {
                null
            }
        } ?: default

    /**
     * A missing key or malformed JSON gives null, so callers must handle null as well as a parsed
     * object.
     */
    override fun <T> fromJson(key: ConfigurationKey, clazz: Class<T>): T? =
        stringOrNull(key)?.let {
            try {
                gson.fromJson(it, clazz)
            } catch (e: JsonParseException) {
                null
            }
        }

    private val gson = Gson()
}
