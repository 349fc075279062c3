/*
 * Saves the user's last location and filters as JSON strings in private SharedPreferences, and
 * reads them back with Gson. Reads that fail are logged and return null.
 */
package com.elvotec.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import timber.log.Timber

const val RENT_PREFERENCES = "RENT_SHARED_PREFS"

private const val SAVED_LOCATION = "SAVED_LOCATION"

private const val SAVED_FILTERS = "SAVED_FILTERS"

class RentSharedPreferences(
    private val appContext: Context,
    private val gson: Gson,
) {
    /**
     * Lazy, so the preferences file is opened only on the first read or write, not when this
     * object is constructed.
     */
    private val sharedPref: SharedPreferences by lazy {
        appContext.getSharedPreferences(RENT_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun storeLocation(location: Location?) {
        with(sharedPref.edit()) {
            // Passing null stores Gson's JSON null, which later reads back as null.
            putString(SAVED_LOCATION, gson.toJson(location))
            // apply writes to disk in the background, but later reads on this same instance see
            // the new value straight away.
            apply()
        }
    }

    fun storeFilters(filters: Filters?) {
        with(sharedPref.edit()) {
            putString(SAVED_FILTERS, gson.toJson(filters))
            apply()
        }
    }

    fun getStoredLocation(): Location? {
        return loadSharedPreference<Location>(
            SAVED_LOCATION,
            "Error trying to parse saved location json"
        )?.copy()
    }

    fun getStoredFilters(): Filters? {
        return loadSharedPreference<Filters>(
            SAVED_FILTERS,
            "Error trying to parse saved filters json"
        )
    }

    /**
     * A missing key yields a null string, which Gson turns into null without throwing. Malformed
     * or incompatible JSON is caught, logged with the given message, and returned as null, so
     * callers cannot tell it apart from a value that was never saved.
     */
    private inline fun <reified E : Any> loadSharedPreference(
        prefConstant: String,
        errorMessage: String
    ): E? {
        return try {
            val json = sharedPref.getString(prefConstant, null)
            gson.fromJson(json, E::class.java)
        } catch (e: Exception) {
            Timber.e(e, errorMessage)
            null
        }
    }
}
