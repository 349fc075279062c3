/*
 * Loads one home-feed section page by page into Compose state and keeps each loaded listing's
 * favorite flag in step with the favorites flow without reloading. A load coroutine checks whether
 * another page may be fetched, sets a loading state, calls the use-case method chosen by the
 * section identifier, then either appends the page or records an error. The list, total, hasMore,
 * page and listState are shared by these steps, and page always names the page that will be
 * requested next. Construction takes a favorites snapshot, starts the first load, begins observing
 * favorites and sets the tracking context for the screen.
 */
package com.elvotec.main.home.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elvotec.base.foundation.utils.ListState
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTrackerViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ListingImpressionTracker
import com.elvotec.base.foundation.viewmodel.interfaces.ListingsListViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.Success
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
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.home.ui.getTrackingScreenName

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeAllViewModel(
    val sectionIdentifier: HomeFeedIdentifier,

    // Use Cases
    override val listingsUseCase: ListingsUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val leadsUseCase: LeadsUseCase,
    override val trackingUseCase: TrackingUseCase,

    // Configuration
    override val configuration: Configuration,

    // Stores
    override val advertisementStore: AdvertisementStore,

    // User and persistence use cases
    override val userUseCase: UserUseCase,
    override val persistenceUseCase: PersistenceUseCase,

    // Impression tracker
    override val itemImpressionTracker: ListingImpressionTracker,
) : ViewModel(),
    FavoritingViewModel,
    PhoneCallingViewModel,
    LeadsBaseViewModel,
    ScreenTrackingViewModel,
    SharingViewModel,
    ListingsListViewModel,
    ItemImpressionTrackerViewModel {
    override val favoritesErrorState = MutableStateFlow(FavoritesError())
    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    fun toggleFavorite(listing: Listing) {
        // Runs the suspend toggle in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { toggleFavoriteAsync(listing) }
    }

    fun trackInteraction(listing: Listing) {
        trackingUseCase.trackEvent(
            TrackingEvent.SRP_INTERACTION,
            mapOf(TrackingParameterName.LISTING to listing),
        )
    }

    private val _listState = MutableStateFlow<ListState>(ListState.Idle)
    val listState: StateFlow<ListState> = _listState

    /**
     * Page counter starts at 1 and is the next page to request; hasMore is only known after a
     * successful page.
     */
    val listings = mutableStateListOf<Listing>()
    var total by mutableIntStateOf(0)
    var page by mutableIntStateOf(1)
    var hasMore by mutableStateOf(false)

    /**
     * && binds tighter than ||, so page 1 is always allowed; e.g. page 3 with hasMore true but
     * PaginatingLoading gives false, blocking a duplicate fetch.
     */
    private val canPaginate: Boolean
        get() = page == 1 || page > 1 && hasMore && listState.value == ListState.Idle

    private var loadJob: Job? = null

    fun loadListings(isRefreshing: Boolean = false) {
        // A refresh cancels any running load and returns page to 1 before the new coroutine checks
        // canPaginate.
        if (isRefreshing) {
            loadJob?.cancel()
            resetPagination()
        }
        val job = viewModelScope.launch {
            if (!canPaginate) return@launch
            loading()

            val result = loadListingsSection()
            when (result) {
                is Success -> paginate(result.value)
                is Failure -> error()
            }
        }
        // Tracks the refresh job, or the new job when none is active; otherwise the still-running
        // job stays tracked, so a later refresh cancels that one.
        if (isRefreshing || loadJob?.isActive != true) loadJob = job
    }

    fun onListingCalled(
        listing: Listing,
        clickType: TrackingClickType? = null,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
        breadcrumb: TrackingBreadcrumb,
        trackLead: Boolean,
    ) = viewModelScope.launch {
        trackListingCalled(
            listing = listing,
            clickType = clickType,
            breadcrumb = breadcrumb,
            screen = screen,
            originatingScreen = originatingScreen,
            trackLead = trackLead,
        )
    }

    /**
     * Called with the response for the current page, before page is incremented. Example: total
     * 45, first page of 20 gives hasMore true (45 > 20) and page 2; after 45 items hasMore is
     * false.
     */
    internal fun paginate(response: ListingsResponse) {
        total = response.total
        // Page 1 replaces the list, so a refresh does not append to stale items.
        if (page == 1) listings.clear()
        listings.addAll(response.listings)
        hasMore = response.total > listings.size
        _listState.update { ListState.Idle }
        page++
    }

    /**
     * A failed first page empties the list and shows Error; a failed later page keeps loaded items
     * and leaves page unchanged, so the next load retries that same page.
     */
    internal fun error() {
        _listState.update {
            if (page == 1) {
                listings.clear()
                ListState.Error
            } else {
                ListState.Idle
            }
        }
    }

    override fun onCleared() {
        resetPagination()
        super.onCleared()
    }

    internal fun resetPagination() {
        page = 1
        _listState.update { ListState.Idle }
        hasMore = false
    }

    internal fun loading() {
        _listState.update {
            // The page number decides whether the UI shows a full-screen or an end-of-list loading
            // state.
            if (page == 1) ListState.InitialLoading else ListState.PaginatingLoading
        }
    }

    // Instead of reloading the feed every time the favorites change,
    // update the favorite flag of the listings whose favorite status changed
    internal fun syncFavorites(newFavorites: List<SavedListing>) {
        // Find favorites that changed by comparing with the merged list
        val merged = favorites + newFavorites
        // Ids that occur once across old and new lists are the symmetric difference. Example: old
        // [A, B], new [B, C] gives A (unfavorited) and C (favorited); B is untouched. An id listed
        // twice in one list counts as unchanged.
        val changed = merged
            .groupBy { it.listing.id }
            .filterValues { it.size == 1 }  // Items that appear only once have different favorite status
            .values
            .flatten()

        changed.forEach { favorite ->
            val isNowFavorite = newFavorites.any { it.listing.id == favorite.listing.id }
            updateFavorite(favorite.listing.id, isFavorite = isNowFavorite)
        }

        // Stored so the next emission is compared against this one.
        favorites = newFavorites
    }

    internal fun updateFavorite(listingId: String, isFavorite: Boolean) {
        // Replacing the element with a copy, rather than mutating it, lets the state list report a
        // change; ids not loaded in this section are ignored.
        listings.indexOfFirst { it.id == listingId }.takeIf { it >= 0 }?.let { index ->
            listings[index] = listings[index].copy(isFavorite = isFavorite)
        }
    }

    /**
     * Lets the collector skip its first value, which duplicates the snapshot taken in init.
     */
    private var favoritesInitialized = false
    internal var favorites: List<SavedListing>

    /**
     * Favorites must be assigned before observeFavorites starts, since syncFavorites diffs against
     * this value.
     */
    init {
        favorites = favoritesUseCase.favorites.value
        loadListings(isRefreshing = false)
        observeFavorites()
        trackingUseCase.setContextParameter(
            TrackingParameterName.SCREEN,
            sectionIdentifier.getTrackingScreenName(),
        )
        trackingUseCase.setContextParameter(
            TrackingParameterName.ORIGINATING_SCREEN,
            TrackingScreenName.HOME_FEED,
        )
    }

    private suspend fun loadListingsSection(): Result<Throwable, ListingsResponse> {
        return when (sectionIdentifier) {
            HomeFeedIdentifier.RECOMMENDED -> listingsUseCase.getRecommendedListings(page)
            HomeFeedIdentifier.RECENTLY_UPDATED -> listingsUseCase.getRecentlyUpdatedProperties(page)
            HomeFeedIdentifier.NEARBY_PROPERTIES -> listingsUseCase.getNearbyProperties(page)
            HomeFeedIdentifier.POPULAR_PROPERTIES -> listingsUseCase.getPopularProperties(page)
            // This section takes no page argument, so every paginated request makes the same call.
            HomeFeedIdentifier.RECENTLY_VIEWED -> listingsUseCase.getRecentlyViewedListings()
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            // The first collected value is skipped; every later one is diffed and patched into the
            // loaded listings.
            favoritesUseCase.favorites.collect { newFavorites ->
                if (!favoritesInitialized) {
                    favoritesInitialized = true
                } else {
                    syncFavorites(newFavorites)
                }
            }
        }
    }
}
