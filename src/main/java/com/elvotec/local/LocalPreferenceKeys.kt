package com.elvotec.local

import androidx.datastore.preferences.core.PreferencesKeys

/**
 * These name strings are the stored keys. Renaming one orphans the value already saved under it.
 * Reusing a name with a different value type makes reads of that entry fail.
 */
val userZidKey = PreferencesKeys.stringKey("USER_ZID")
val promptForReviewVersionKey = PreferencesKeys.stringKey("PROMPT_FOR_REVIEW_VERSION")
val appOpenedCountKey = PreferencesKeys.intKey("APP_OPENED_COUNT")
val userAccountTypeKey = PreferencesKeys.stringKey("USER_ACCOUNT_TYPE")
/**
 * Session dates are stored as Long values.
 */
val firstSessionDateKey = PreferencesKeys.longKey("FIRST_SESSION")
val lastSessionDateKey = PreferencesKeys.longKey("LAST_SESSION")
val cohortKey = PreferencesKeys.stringKey("COHORT")
val implicitSavedSearchIdKey = PreferencesKeys.intKey("IMPLICIT_SAVED_SEARCH_ID")
val userCardKey = PreferencesKeys.stringKey("USER_CARD")
val seenListingsKey = PreferencesKeys.stringSetKey("SEEN_LISTINGS")
val functionalitiesKey = PreferencesKeys.stringSetKey("FUNCTIONALITIES")
val sortKey = PreferencesKeys.stringKey("SAVED_SORT")
val localUserIdKey = PreferencesKeys.stringKey("USER_LOCAL_ID")
val localNotificationsReceivedCountKey = PreferencesKeys.intKey("LOCAL_NOTIFICATIONS_RECEIVED_COUNT")
val pushNotificationsOptedInKey = PreferencesKeys.booleanKey("PUSH_NOTIFICATIONS_OPTED_IN")
val costAndFeesAnnouncementKey = PreferencesKeys.longKey("COST_AND_FEES_ANNOUNCEMENT")
val startFeatureKey = PreferencesKeys.stringKey("START_FEATURE")
val shareUsageDataKey = PreferencesKeys.booleanKey("SHARE_USAGE_DATA")
val appThemeKey = PreferencesKeys.stringKey("APP_THEME")
