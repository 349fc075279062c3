package com.elvotec.main.srp.ui

/**
 * What the saved-search form reports: its name and alert switches as they change, done, and back.
 */
interface SavedSearchPreferencesActions {
    val onBack: () -> Unit
    val onNameChanged: (String) -> Unit
    val onPushNotificationChanged: (Boolean) -> Unit
    val onEmailNotificationChanged: (Boolean) -> Unit
    /**
     * Suspends, unlike the other callbacks, so callers must run it in a coroutine.
     */
    val onDone: suspend () -> Unit
}
