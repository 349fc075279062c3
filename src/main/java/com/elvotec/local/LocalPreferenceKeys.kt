/*
 * Declares typed DataStore Preferences keys as top-level values, one per stored setting. A key's
 * type fixes what can be stored under its name: string, int, long, boolean or string set. Changing
 * a name string leaves values saved under the old name unreachable.
 */
package com.elvotec.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

val userZidKey = stringPreferencesKey("USER_ZID")
val promptForReviewVersionKey = stringPreferencesKey("PROMPT_FOR_REVIEW_VERSION")
val appOpenedCountKey = intPreferencesKey("APP_OPENED_COUNT")
val userAccountTypeKey = stringPreferencesKey("USER_ACCOUNT_TYPE")
val firstSessionDateKey = longPreferencesKey("FIRST_SESSION")
val lastSessionDateKey = longPreferencesKey("LAST_SESSION")
val cohortKey = stringPreferencesKey("COHORT")
val implicitSavedSearchIdKey = intPreferencesKey("IMPLICIT_SAVED_SEARCH_ID")
val userCardKey = stringPreferencesKey("USER_CARD")
/**
 * A string set is stored as a whole, so adding one entry means reading the set and writing back a
 * new one.
 */
val seenListingsKey = stringSetPreferencesKey("SEEN_LISTINGS")
val functionalitiesKey = stringSetPreferencesKey("FUNCTIONALITIES")
val sortKey = stringPreferencesKey("SAVED_SORT")
val localUserIdKey = stringPreferencesKey("USER_LOCAL_ID")
val localNotificationsReceivedCountKey = intPreferencesKey("LOCAL_NOTIFICATIONS_RECEIVED_COUNT")
/**
 * Preferences keys compare by name, so each name string here must stay unique; a missing boolean
 * reads as null until first written.
 */
val pushNotificationsOptedInKey = booleanPreferencesKey("PUSH_NOTIFICATIONS_OPTED_IN")
val costAndFeesAnnouncementKey = longPreferencesKey("COST_AND_FEES_ANNOUNCEMENT")
val startFeatureKey = stringPreferencesKey("START_FEATURE")
val shareUsageDataKey = booleanPreferencesKey("SHARE_USAGE_DATA")
val appThemeKey = stringPreferencesKey("APP_THEME")
