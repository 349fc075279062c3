/*
 * Backs a screen with a favorites tab and a saved-searches tab. Favorites and saved searches come
 * straight from their use cases, while this class keeps its own flows for the guest flag and for
 * the outcome of deleting a saved search. Applying a saved search only writes its location and
 * filters into the search use case. The overridden constructor parameters and error flows are
 * members required by the implemented interfaces, whose default methods supply favoriting, calling
 * and lead tracking.
 */
package com.elvotec.main.saved.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTracker
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTrackerViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ListingsListViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.filters
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SavedViewModel(
    override val configuration: Configuration,
    private val savedSearchUseCase: SavedSearchUseCase,
    override val userUseCase: UserUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val listingsUseCase: ListingsUseCase,
    override val leadsUseCase: LeadsUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val searchUseCase: SearchUseCase,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    override val itemImpressionTracker: ItemImpressionTracker
) : ViewModel(), FavoritingViewModel, LeadsBaseViewModel, PhoneCallingViewModel, SharingViewModel,
    ScreenTrackingViewModel, ListingsListViewModel, ItemImpressionTrackerViewModel {

    /**
     * Starts on the favorites tab; no method in this class changes it.
     */
    var currentView: SavedScreenState = SavedScreenState.Favorites

    val favorites = favoritesUseCase.favorites
    /**
     * The favorites and phone-calling error flows start from default-constructed values.
     */
    override val favoritesErrorState = MutableStateFlow(FavoritesError())
    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    /**
     * Stays Idle until the first delete, then moves to Loading and on to DeleteSuccess or
     * DeleteFailed; nothing here sets it back to Idle.
     */
    private val _searchesState = MutableStateFlow<SearchesState>(SearchesState.Idle)
    /**
     * The cast only narrows the public type; the object is still the mutable flow.
     */
    val searchesState = _searchesState as StateFlow<SearchesState>
    val savedSearches = savedSearchUseCase.savedSearches

    /**
     * Seeded from the current user value so the flag is right before the collector in init
     * delivers anything.
     */
    private val _isGuest = MutableStateFlow(userUseCase.user.value.isGuest())
    val isGuest: StateFlow<Boolean> = _isGuest

    /**
     * Sets the screen context parameter once, at creation.
     */
    init {
        trackingUseCase.setContextParameter(TrackingParameterName.SCREEN, TrackingScreenName.SAVED)
        viewModelScope.launch {
            // Runs for as long as viewModelScope is active and re-evaluates the guest flag on each
            // emitted user.
            userUseCase.user.collectLatest { user ->
                _isGuest.update { user.isGuest() }
            }
        }
    }

    fun applySavedSearch(savedSearch: SavedSearch, savedSearchLocationName: String) {
        // The stored location gets the fixed id "SAVEDSEARCH" and the name passed by the caller,
        // replacing the id and name saved with the search.
        searchUseCase.storeLocation(savedSearch.location.copy(id = "SAVEDSEARCH",
                name = savedSearchLocationName))
        searchUseCase.storeFilters(savedSearch.filters)
    }

    fun trackFavoriteTabChange() {
        trackButtonClickAction(TrackingClickType.SAVED_LISTING_TAB)
    }

    fun trackSearchTabChange() {
        trackButtonClickAction(TrackingClickType.SAVED_SEARCH_TAB)
    }

    fun trackDeleteSavedSearch(savedSearch: SavedSearch) {
        // Implicit saved searches are reported with their own click types, both here and in
        // trackApplySavedSearch.
        trackButtonClickAction(if (savedSearch.isImplicit) TrackingClickType.IMPLICIT_SAVED_SEARCH_DELETE else TrackingClickType.SAVED_SEARCH_DELETE)
    }

    fun trackApplySavedSearch(savedSearch: SavedSearch) {
        trackButtonClickAction(if (savedSearch.isImplicit) TrackingClickType.IMPLICIT_SAVED_SEARCH_APPLY else TrackingClickType.SAVED_SEARCH_APPLY)
    }

    fun trackEditSavedSearch() {
        // Builds the same event that trackButtonClickAction sends, with the edit click type.
        trackingUseCase.trackEvent(TrackingEvent.BUTTON_CLICK, mapOf(TrackingParameterName.CLICK_TYPE to TrackingClickType.SAVED_SEARCH_EDIT))
    }

    fun toggleFavorite(listing: Listing) {
        // Launched without awaiting, so the caller returns before the favorite is toggled.
        viewModelScope.launch {
            toggleFavoriteAsync(listing)
        }
    }

    fun deleteSavedSearch(savedSearch: SavedSearch) {
        viewModelScope.launch {
            // Loading is set before the use case is called, so the screen can show progress during
            // the delete.
            _searchesState.update { SearchesState.Loading }
            val savedSearchID = savedSearch.id
            // Success(true) leads to DeleteSuccess. Success(false) and any Failure both lead to
            // DeleteFailed, so the screen cannot tell them apart.
            when (val result = savedSearchUseCase.deleteSavedSearch(savedSearchID)) {
                is Success -> if (result.value) searchDeleted() else deleteFailed()
                is Failure -> deleteFailed()
            }
        }
    }

    fun trackSavedSearchLoginClick() {
        trackButtonClickAction(TrackingClickType.SAVED_SEARCH_GO_TO_LOGIN)
    }

    private fun trackButtonClickAction(clickType: TrackingClickType) {
        trackingUseCase.trackEvent(TrackingEvent.BUTTON_CLICK, mapOf(TrackingParameterName.CLICK_TYPE to clickType))
    }

    private fun searchDeleted() {
        _searchesState.update { SearchesState.DeleteSuccess }
    }

    private fun deleteFailed() {
        _searchesState.update { SearchesState.DeleteFailed }
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the tracking. The trackLead
     * parameter has no default, so a call that omits the optional arguments must pass it by name.
     */
    fun onListingCalled(
        listing: Listing,
        clickType: TrackingClickType? = null,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
        trackLead: Boolean
    ): Job = viewModelScope.launch {
        // The breadcrumb is always FAVORITE_LISTING_CARD, whatever clickType or screen is passed.
        trackListingCalled(
            listing = listing,
            clickType = clickType,
            breadcrumb = TrackingBreadcrumb.FAVORITE_LISTING_CARD,
            screen = screen,
            originatingScreen = originatingScreen,
            trackLead = trackLead
        )
    }

}
