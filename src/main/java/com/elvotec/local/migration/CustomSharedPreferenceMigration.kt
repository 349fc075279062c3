/*
 * Copies seven listed keys from the "RENT_SHARED_PREFS" SharedPreferences file into DataStore
 * Preferences, converting each from its old storage format. The lambda starts from the current
 * preferences and walks every migrated entry. It writes a typed value only when the stored value
 * has the expected Kotlin type and parses; otherwise that key stays unset. Gson reads the old
 * JSON, and kotlinx.serialization re-encodes the sort and user card values.
 */
package com.elvotec.local.migration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.UserCard
import com.elvotec.local.appThemeKey
import com.elvotec.local.functionalitiesKey
import com.elvotec.local.pushNotificationsOptedInKey
import com.elvotec.local.seenListingsKey
import com.elvotec.local.shareUsageDataKey
import com.elvotec.local.sortKey
import com.elvotec.local.userCardKey
import kotlinx.serialization.json.Json

fun CustomSharedPreferencesMigration(
    context: Context,
    gson: Gson,
    trackExceptionProvider: (Throwable) -> Unit
) = SharedPreferencesMigration(
    context = context,
    sharedPreferencesName = "RENT_SHARED_PREFS",
    keysToMigrate = setOf(
        appThemeKey.name,
        functionalitiesKey.name,
        pushNotificationsOptedInKey.name,
        seenListingsKey.name,
        shareUsageDataKey.name,
        sortKey.name,
        userCardKey.name
    )
) { sharedPreferencesView, preferences: Preferences ->
    val output = preferences.toMutablePreferences()

    sharedPreferencesView.getAll().forEach { (sharedPrefKey, value) ->
        when {
            sharedPrefKey == appThemeKey.name -> (value as? String)?.let {
                // Gson parses the stored JSON into AppTheme, and only its value field is kept.
                gson.fromJson(it, AppTheme::class.java)?.let { theme ->
                    output[appThemeKey] = theme.value
                }
            }

            sharedPrefKey == functionalitiesKey.name ->
                (value as? String)?.let {
                    // A ";"-separated string becomes a set, so "a;b;a" is stored as {"a", "b"}.
                    val functionalities = it.split(";").toSet()
                    output[functionalitiesKey] = functionalities
                }

            sharedPrefKey == pushNotificationsOptedInKey.name ->
                (value as? Int)?.let {
                    // Any nonzero Int counts as opted in, so 1 or 2 gives true and 0 gives false;
                    // values of other types are skipped.
                    output[pushNotificationsOptedInKey] = it != 0
                }

            sharedPrefKey == seenListingsKey.name -> {
                // The TypeToken keeps the List<String> element type for Gson despite erasure.
                val sharedPrefsType = object : TypeToken<List<String>>() {}.type
                val listings = (value as? String)?.let {
                    gson.fromJson<List<String>>(it, sharedPrefsType)
                }
                // Duplicate listings collapse once stored as a set.
                listings?.let { list ->
                    output[seenListingsKey] = list.toSet()
                }
            }

            sharedPrefKey == shareUsageDataKey.name -> (value as? String)?.let {
                // Only exact "true" or "false" pass; "TRUE" or "yes" gives null, and the key is
                // not written.
                it.toBooleanStrictOrNull()?.let { shareUsageData ->
                    output[shareUsageDataKey] = shareUsageData
                }
            }

            sharedPrefKey == sortKey.name ->
                (value as? String)?.let { sort ->
                    gson.fromJson(sort, Sort::class.java)?.let { sort ->
                        output[sortKey] = Json.encodeToString(sort)
                    }
                }

            sharedPrefKey == userCardKey.name -> {
                // Only this branch catches parse failures: the error goes to
                // trackExceptionProvider, the card is dropped, and the remaining keys still
                // migrate.
                runCatching {
                    (value as? String)?.let { userCard ->
                        gson.fromJson(userCard, UserCard::class.java)?.let { card ->
                            output[userCardKey] = Json.encodeToString(card)
                        }
                    }
                }.onFailure(trackExceptionProvider)
            }
        }
    }

    output.toPreferences()
}
