/*
 * Creates, and later replaces, an automatic "implicit" saved search for signed-in users who have
 * no saved searches and have opted into push notifications. verifyImplicitSavedSearchFlow routes a
 * type string to the day-one or day-two launcher. Each launcher starts a coroutine in appScope
 * that waits for remote configuration, checks the feature flag and loads the user. Day one creates
 * the implicit search and, only on success, schedules a worker request for day two. Day two
 * deletes and recreates the search, but only if the user's single saved search is still the stored
 * implicit one with push on and email off.
 */
package com.elvotec.base.foundation.implicitsaved

import com.elvotec.base.foundation.managers.RentWorkManager
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SavedSearchError
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.User
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ImplicitSavedSearchService(
    private val savedSearchUseCase: SavedSearchUseCase,
    private val trackingUseCase: TrackingUseCase,
    private val configuration: Configuration,
    private val userUseCase: UserUseCase,
    private val pushNotificationsUseCase: PushNotificationsUseCase,
    private val workManager: RentWorkManager,
    private val appScope: CoroutineScope,
) {

    /**
     * These are assigned once and never reset, so each day's flow starts at most once per service
     * instance, even after its job has finished or returned early.
     */
    private var dayOneJob: Job? = null
    private var dayTwoJob: Job? = null

    /**
     * This is read on every access rather than cached, so it reflects the configuration value at
     * the moment after onReady.
     */
    private val implicitSavedSearchEnabled: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.IMPLICIT_SAVED_SEARCH_ENABLED, false)

    fun verifyImplicitSavedSearchFlow(type: String?) {
        // Any other string, including null, is ignored.
        when (type) {
            ImplicitSavedSearchType.DayOne.type -> launchDayOne()
            ImplicitSavedSearchType.DayTwo.type -> launchDayTwo()
        }
    }

    private fun launchDayOne() {
        if (dayOneJob == null) {
            dayOneJob = appScope.launch {
                // The coroutine waits for remote configuration before it reads the flag.
                configuration.onReady()
                if (!implicitSavedSearchEnabled) return@launch
                val user = userUseCase.loadUser() ?: return@launch
                if (dayOneRequirements(user)) {
                    createImplicitSavedSearch {
                        // Day two is scheduled only from this success callback, so a failed or
                        // null save in day one never leads to day two.
                        val request = ImplicitSavedSearchWorker.implicitSavedRequest(ImplicitSavedSearchType.DayTwo)
                        workManager.schedule(request)
                    }
                }
            }
        }
    }

    private fun launchDayTwo() {
        if (dayTwoJob == null) {
            dayTwoJob = appScope.launch {
                configuration.onReady()
                if (!implicitSavedSearchEnabled) return@launch
                val user = userUseCase.loadUser() ?: return@launch
                if (dayTwoRequirements(user)) {
                    replaceImplicitSavedSearch()
                }
            }
        }
    }

    /**
     * The && chain short-circuits, so the push opt-in flow is collected only for a non-guest user
     * with an empty saved-search list.
     */
    private suspend fun dayOneRequirements(user: User): Boolean =
        !user.isGuest() && savedSearchUseCase.savedSearches.value.isEmpty() &&
            pushNotificationsUseCase.pushNotificationsOptedIn.first()

    private suspend fun dayTwoRequirements(user: User): Boolean {
        if (user.isGuest()) return false
        if (!pushNotificationsUseCase.pushNotificationsOptedIn.first()) return false

        val savedSearches = savedSearchUseCase.savedSearches.value
        // Exactly one search is required. For example, a user who added a second search manually
        // gets no replacement.
        if (savedSearches.size != 1) return false

        val savedSearch = savedSearches.first()
        if (!savedSearch.isImplicit) return false

        return storedSavedSearchNotChanged(savedSearch)
    }

    private suspend fun storedSavedSearchNotChanged(savedSearch: SavedSearch): Boolean {
        val id = savedSearch.id
        val storedId = savedSearchUseCase.getImplicitSavedSearchId().first()
        // The search counts as unchanged only if a stored id exists and matches, and the
        // notification settings are still push-only. Enabling email or disabling push blocks the
        // replacement.
        return (storedId != null) && id == storedId && savedSearch.notificationPush && !savedSearch.notificationEmail
    }

    private suspend fun createImplicitSavedSearch(onSuccess: () -> Unit) {
        trackingUseCase.trackEvent(event = TrackingEvent.IMPLICIT_SAVED_SEARCH)
        when (val result = savedSearchUseCase.saveSearch(isImplicit = true)) {
            is Success -> {
                val newSavedSearch = result.value
                // A Success that carries no value is reported as a save error, and onSuccess is
                // skipped.
                if (newSavedSearch == null) {
                    trackingUseCase.trackException(
                        RentException(
                            error = SavedSearchError.IMPLICIT_SAVED_SEARCH_SAVE_ERROR
                        )
                    )
                    return
                }
                // The flag is set again on the copy, so the locally added search is marked
                // implicit whatever the returned value carried.
                savedSearchUseCase.addSavedSearch(newSavedSearch.copy(isImplicit = true))
                onSuccess()
            }
            is Failure -> trackingUseCase.trackException(throwable = result.reason)
        }
    }

    private suspend fun replaceImplicitSavedSearch() {
        // Delete saved search
        val id = savedSearchUseCase.getImplicitSavedSearchId().first() ?: return
        when (val result = savedSearchUseCase.deleteSavedSearch(id)) {
            is Success -> createImplicitSavedSearch {}
            is Failure -> trackingUseCase.trackException(throwable = result.reason)
        }
    }
}
