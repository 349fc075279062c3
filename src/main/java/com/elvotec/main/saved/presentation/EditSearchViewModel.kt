/*
 * Backs the edit screen for one saved search. It holds the editable form as a StateFlow seeded
 * from that search, recomputes whether saving is allowed on each name or notification change, and
 * exposes an error flow. Saving sends the form's current values through the saved-search use case,
 * stores the returned search and then calls back. A failure sets the error until
 * resetSaveSearchError clears it. Push opt-in changes from elsewhere are folded into the form
 * while the view model lives.
 */
package com.elvotec.main.saved.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SavedSearchError
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.srp.presentation.SearchSavedForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditSearchViewModel(
    private val savedSearch: SavedSearch,
    private val savedSearchUseCase: SavedSearchUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val userUseCase: UserUseCase,
    private val pushNotificationsUseCase: PushNotificationsUseCase,
) : ViewModel(),
    ScreenTrackingViewModel {

    /**
     * Starts with the stored values and the update button disabled, since nothing differs from the
     * saved search yet.
     */
    private val _searchSavedForm = MutableStateFlow(getSavedSearchForm(savedSearch))
    val searchSavedForm: StateFlow<SearchSavedForm> = _searchSavedForm.asStateFlow()

    /**
     * Null means there is no error to show; only a failed update sets it.
     */
    private val _savedSearchError = MutableStateFlow<SavedSearchError?>(null)
    val savedSearchError: StateFlow<SavedSearchError?> = _savedSearchError.asStateFlow()

    /**
     * Starts observing push opt-in and tags later tracking with the edit screen name.
     */
    init {
        observeNotificationsOptedIn()
        trackingUseCase.setContextParameter(
            name = TrackingParameterName.SCREEN,
            value = TrackingScreenName.SAVED_SEARCH_EDIT,
        )
    }

    fun onSearchSavedEmailNotificationChanged(optedIn: Boolean) {
        // update recomputes enablement against the other fields' current values in one atomic
        // step, so switching email back to its saved value disables the button again if nothing
        // else changed.
        _searchSavedForm.update { searchSavedForm ->
            val updatedEnabled =
                validateForm(
                    notificationPush = searchSavedForm.notificationsPush,
                    notificationEmail = optedIn,
                    name = searchSavedForm.name,
                )
            searchSavedForm.copy(
                notificationsEmail = optedIn,
                isUpdateEnabled = updatedEnabled,
            )
        }
    }

    /**
     * Also called by the push opt-in observer, so a change made outside the screen updates the
     * form the same way a user toggle does.
     */
    fun onSearchSavedPushNotificationChanged(optedIn: Boolean) {
        _searchSavedForm.update { searchSavedForm ->
            val updatedEnabled =
                validateForm(
                    notificationPush = optedIn,
                    notificationEmail = searchSavedForm.notificationsEmail,
                    name = searchSavedForm.name,
                )
            searchSavedForm.copy(
                notificationsPush = optedIn,
                isUpdateEnabled = updatedEnabled,
            )
        }
    }

    /**
     * A blank name disables the update even when it differs from the saved one.
     */
    fun onSearchSavedNameChanged(name: String) {
        _searchSavedForm.update { searchSavedForm ->
            val updatedEnabled =
                validateForm(
                    notificationPush = searchSavedForm.notificationsPush,
                    notificationEmail = searchSavedForm.notificationsEmail,
                    name = name,
                )
            searchSavedForm.copy(
                name = name,
                isUpdateEnabled = updatedEnabled,
            )
        }
    }

    fun resetSaveSearchError() {
        _savedSearchError.update {
            null
        }
    }

    /**
     * True only when at least one field differs from the original saved search and the name is not
     * blank. Example: with saved name "Home" and push off, passing push on with "Home" gives true,
     * passing name "  " gives false, and passing all original values gives false.
     */
    internal fun validateForm(
        notificationPush: Boolean,
        notificationEmail: Boolean,
        name: String,
    ): Boolean =
        (
            savedSearch.notificationPush != notificationPush ||
            savedSearch.notificationEmail != notificationEmail ||
            savedSearch.name != name
        ) && name.isNotBlank()

    /**
     * Launches the request on the IO dispatcher and joins it, so the caller suspends until the
     * result is handled; onSuccess therefore runs on that dispatcher.
     */
    suspend fun onSearchSavedPreferencesUpdate(onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (
                val result =
                    with(savedSearchUseCase) {
                        // Each argument reads the form's value at call time, so the request
                        // carries whatever the form holds when the launch runs.
                        updateSavedSearch(
                            id = searchSavedForm.value.searchSaved.id,
                            name = searchSavedForm.value.name,
                            notificationsEmail = searchSavedForm.value.notificationsEmail,
                            notificationsPush = searchSavedForm.value.notificationsPush,
                        )
                    }
            ) {
                is Success -> {
                    // The returned search is written to storage before onSuccess, so the storage
                    // update happens before the callback runs.
                    val newSavedSearch = result.value.copy()
                    with(savedSearchUseCase) {
                        updateStoredSavedSearch(newSavedSearch)
                    }
                    onSuccess()
                }

                is Failure -> {
                    // Stays set until resetSaveSearchError is called.
                    _savedSearchError.update {
                        SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH_PREFERENCES
                    }
                }
            }
        }.join()
    }

    fun trackSavedSearchUpdate() {
        // The click type tells implicit saved searches from explicit ones, using the original
        // search rather than the form.
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters =
                mapOf(
                    TrackingParameterName.CLICK_TYPE to
                        if (savedSearch.isImplicit) {
                            TrackingClickType.IMPLICIT_SAVED_SEARCH_UPDATE
                        } else {
                            TrackingClickType.SAVED_SEARCH_UPDATE
                        },
                ),
        )
    }

    private fun observeNotificationsOptedIn() {
        viewModelScope.launch {
            // drop(1) discards the first emitted value, so the form keeps the saved search's push
            // setting until the opt-in changes after that.
            pushNotificationsUseCase
                .pushNotificationsOptedIn
                .distinctUntilChanged() // storage re-sends the same value on every write
                .drop(1)
                .collect { optedIn ->
                    onSearchSavedPushNotificationChanged(optedIn)
                }
        }
    }

    /**
     * Email notifications are offered only when the current user has a non-blank email, checked
     * once when the form is built.
     */
    private fun getSavedSearchForm(
        savedSearch: SavedSearch,
        updatedEnabled: Boolean = false,
    ) = SearchSavedForm(
        searchSaved = savedSearch,
        emailEnabled = !userUseCase.user.value?.email.isNullOrBlank(),
        notificationsPush = savedSearch.notificationPush,
        notificationsEmail = savedSearch.notificationEmail,
        name = savedSearch.name,
        isUpdateEnabled = updatedEnabled,
    )
}
