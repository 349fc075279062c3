package com.elvotec.domain.service

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The app's settings: remote values over in-app defaults. A key the source does not know gives
 * the caller's default.
 */
interface Configuration {
    /** True once the values are loaded. */
    val ready: StateFlow<Boolean>

    /** Suspends until the values are loaded. */
    suspend fun onReady() {
        // This returns at once if the values are already loaded, and otherwise waits for the first
        // true.
        ready.first { it }
    }

    /**
     * This tells a missing key apart from one whose value happens to equal the caller's default.
     */
    fun hasKey(key: ConfigurationKey): Boolean

    fun boolean(key: ConfigurationKey, default: Boolean = false): Boolean

    fun double(key: ConfigurationKey, default: Double = 0.0): Double

    fun long(key: ConfigurationKey, default: Long = 0L): Long

    fun string(key: ConfigurationKey, default: String = ""): String

    /**
     * Unlike string, a missing key gives null rather than a default.
     */
    fun stringOrNull(key: ConfigurationKey): String?

    fun stringArray(key: ConfigurationKey, default: ArrayList<String> = arrayListOf()): ArrayList<String>

    /** The value read as JSON into [clazz]; null when missing or unreadable. */
    fun <T> fromJson(key: ConfigurationKey, clazz: Class<T>): T?
}
