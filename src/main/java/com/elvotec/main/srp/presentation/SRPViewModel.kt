/*
 * Backs the rental search results screen: it holds the paged listing items, the map settings, the
 * list loading state and the saved-search form. Listings either come in at construction or through
 * loadListings, which runs one search job at a time and hands the result to paginate or error.
 * Those two set page, hasMore and listState, and canPaginate reads all three before the next page
 * is fetched. Collectors on the current search, favorites, push opt-in and user fold outside
 * changes back into the items, map config or form. Switching between list and map rewrites
 * currentView, resyncs the items and tracks the change before srpScreenState emits.
 */
package com.elvotec.main.srp.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.extensions.isAG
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
import com.elvotec.domain.extensions.getPriceText
import com.elvotec.domain.model.DEFAULT_ZOOM
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.RentMapConfig
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SavedSearchError
import com.elvotec.domain.model.SavedSearchMode
import com.elvotec.domain.model.Search
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.model.asLatLng
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SRPViewModel(
    override val configuration: Configuration,
    override val listingsUseCase: ListingsUseCase,
    private val searchUseCase: SearchUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val userUseCase: UserUseCase,
    override val leadsUseCase: LeadsUseCase,
    override val trackingUseCase: TrackingUseCase,
    private val savedSearchUseCase: SavedSearchUseCase,
    private val pushNotificationsUseCase: PushNotificationsUseCase,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    override val itemImpressionTracker: ListingImpressionTracker,
    startFeature: StartFeature? = StartFeature.SRP_LIST,
    listingsItems: ListingsItems,
) : ViewModel(),
    FavoritingViewModel,
    LeadsBaseViewModel,
    PhoneCallingViewModel,
    ScreenTrackingViewModel,
    SharingViewModel,
    ListingsListViewModel,
    ItemImpressionTrackerViewModel {

    /**
     * The search coroutine in flight. loadListings checks it so that only one search runs unless a
     * refresh is asked for.
     */
    private var loadingListingsJob: Job? = null

    /**
     * Set to true only after a search has been saved successfully, and reset to false by
     * resetSearchSaved.
     */
    var showSearchSavedBottomSheet = false

    /**
     * Holds the last list or map view. Location search never writes it, so
     * navigateBackFromLocationSearch can return here. A null startFeature falls back to the list.
     */
    var currentView = startFeature?.getSRPScreen() ?: SRPScreenState.List

    /**
     * Starts from the search use case's current value. Later values arrive through
     * syncCurrentSearch, because observeCurrentSearch drops the first emission.
     */
    private val _currentSearch = MutableStateFlow(searchUseCase.currentSearch.value)
    val currentSearch = _currentSearch.asStateFlow()

    private val _srpScreenState = MutableStateFlow(currentView)
    val srpScreenState: StateFlow<SRPScreenState> = _srpScreenState

    private val _listState = MutableStateFlow<ListState>(ListState.Idle)
    val listState: StateFlow<ListState> = _listState

    /**
     * The next page to request, starting at 1. paginate increments it only after a page has been
     * applied, and resetPagination sets it back to 1.
     */
    internal var page by mutableIntStateOf(1)

    var hasMore by mutableStateOf(false)

    val srpListItems = mutableStateListOf<SrpUIItem>()

    var totalListings by mutableIntStateOf(0)

    /**
     * The first page may always be fetched. Later pages need hasMore and an idle list, so a page
     * that is already loading or has failed with Error blocks further requests until a reset.
     */
    private val canPaginate get() = page == 1 || (page > 1 && hasMore && listState.value == ListState.Idle)

    /**
     * Evaluated on each read and sent with the search tracking event. It is empty when the current
     * search has no filters.
     */
    private val refinements: String
        get() = searchUseCase.currentSearch.value.filters?.toRefinements(isAG()) ?: ""

    val isGuestUser: Boolean
        get() = userUseCase.user.value.isGuest()

    val originatingScreen: TrackingScreenName
        get() = when (srpScreenState.value) {
            SRPScreenState.List -> TrackingScreenName.SRP_LIST
            SRPScreenState.LocationSearch -> TrackingScreenName.SRP_LOCATION
            SRPScreenState.Map -> TrackingScreenName.SRP_MAP

        }

    val breadcrumb: TrackingBreadcrumb
        get() = if (srpScreenState.value == SRPScreenState.Map) TrackingBreadcrumb.MAP_LISTING_CARD else TrackingBreadcrumb.SRP_LISTING_CARD

    /**
     * Recomputed whenever either the saved searches or the current search changes. The first saved
     * search whose compareTo against the current search returns 1 yields Edit mode; otherwise the
     * mode is Create. The flow starts lazily with Create.
     */
    val savedSearchMode = combine(
        savedSearchUseCase.savedSearches,
        currentSearch
    ) { savedSearches, search ->
        savedSearches.firstOrNull { it.compareTo(search) == 1 }
    }.map { savedSearch ->
        savedSearch?.let { SavedSearchMode.Edit(it) } ?: SavedSearchMode.Create
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, SavedSearchMode.Create)

    /**
     * Set by the caller before sending the user to sign in. observeUser clears it and saves the
     * search once a non-guest user appears.
     */
    var isSavedSearchSignIn: Boolean = false

    private val _savedSearchError = MutableStateFlow<SavedSearchError?>(null)
    val savedSearchError = _savedSearchError.asStateFlow()

    private val _mapConfig = MutableStateFlow(RentMapConfig())
    val mapConfig = _mapConfig.asStateFlow()
    internal val _searchSaved = MutableStateFlow<SearchSavedForm?>(null)
    val searchSaved = _searchSaved.asStateFlow()
    private val _mapLoading = MutableStateFlow(false)
    val mapLoading = _mapLoading.asStateFlow()

    /**
     * Snapshot of the last known favorites. syncFavorites diffs against it and then replaces it.
     */
    internal var favorites = favoritesUseCase.favorites.value
    /**
     * Started eagerly so that paginate and syncSeenListings can read .value at any time. A null
     * set from the use case becomes empty.
     */
    internal val seenListings = listingsUseCase.seenListings.map { it.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    override val favoritesErrorState = MutableStateFlow(FavoritesError())

    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    private val _showCostAndFeesAnnouncement = MutableStateFlow(false)
    val showCostAndFeesAnnouncement = _showCostAndFeesAnnouncement.asStateFlow()

    init {
        // Listings handed in are shown as the first page instead of loading them again
        if (listingsItems.isEmpty()) {
            // Passes true so that pagination is reset and the list and map config are cleared
            // before the first search.
            loadListings(true)
        } else {
            viewModelScope.launch { paginate(listingsItems) }
        }
        observeCurrentSearch()
        observeFavorites()
        observeNotificationsOptedIn()
        observeUser()
        // Each change to the announcement flag rebuilds the item list for the current view with or
        // without the announcement.
        viewModelScope.launch {
            showCostAndFeesAnnouncement.collect { srpListItems.sync(currentView, it) }
        }
        trackingUseCase.setContextParameter(TrackingParameterName.SCREEN, TrackingScreenName.SRP_LIST)
    }

    override fun onCleared() {
        // Resets page, list state and the announcement flag when the view model goes away.
        resetPagination()
        super.onCleared()
    }

    fun loadListings(isRefreshing: Boolean = false) {
        // A running job makes a plain load a no-op. A refresh cancels the old job in a separate
        // coroutine and carries on without waiting for it.
        if (loadingListingsJob?.isActive == true) {
            if (!isRefreshing) return
            viewModelScope.launch { loadingListingsJob?.cancelAndJoin() }
        }
        if (isRefreshing) {
            resetPagination()
            clear()
        }
        loadingListingsJob = viewModelScope.launch {
            // Checked inside the job, after a refresh may have reset page to 1, so refreshes
            // always proceed.
            if (!canPaginate) return@launch
            _mapLoading.update { true }
            // Must run before the request because loading() picks InitialLoading or
            // PaginatingLoading from the current page.
            loading()
            val result = listingsUseCase.performListingSearch(page)
            _mapLoading.update { false }
            when (result) {
                is Success -> paginate(result.value)
                is Failure -> {
                    // An outdated response ends the job without calling error() and without the
                    // search tracking event, so the list state stays as loading() left it.
                    if (result.reason is RentException && result.reason.error == GenericError.OUTDATED_RESPONSE) {
                        return@launch
                    }

                    error()
                }
            }
            // Reached after success or a non-outdated failure, with the filters of the search as
            // it stands now.
            trackingUseCase.trackEvent(TrackingEvent.LISTING_SEARCH, mapOf(TrackingParameterName.REFINEMENTS to refinements))
        }
    }

    /**
     * Retries while the user still looks like a guest. Each attempt first waits for delayed
     * milliseconds. For example, retries = 2 with a guest that stays a guest waits three times and
     * then calls the no-argument private saveSearch anyway. The call suspends until the whole
     * chain has finished.
     */
    suspend fun saveSearch(retries: Int = 0, delayed: Long = 0L) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(delayed)
            // The signed-in user may not be available yet, so try again later
            if (isGuestUser && retries > 0) {
                saveSearch(retries - 1, delayed)
            } else {
                saveSearch()
            }
        }.join()
    }

    /**
     * Calls the backend only when the name or one of the notification flags differs from the
     * stored saved search. Unchanged or missing form data calls onSuccess at once. A failure sets
     * an error and never calls onSuccess. On success the stored saved search is updated and
     * onSuccess runs on the IO dispatcher.
     */
    suspend fun onSearchSavedPreferencesUpdate(onSuccess: () -> Unit) {
        searchSaved.value?.let { searchSaved ->
            if (searchSaved.notificationsEmail != searchSaved.searchSaved.notificationEmail ||
                searchSaved.notificationsPush != searchSaved.searchSaved.notificationPush ||
                searchSaved.name != searchSaved.searchSaved.name
            ) {
                withContext(Dispatchers.IO) {
                    when (val result = savedSearchUseCase.updateSavedSearch(
                        searchSaved.searchSaved.id,
                        searchSaved.name,
                        searchSaved.notificationsEmail,
                        searchSaved.notificationsPush
                    )) {
                        is Failure ->
                            _savedSearchError.update { SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH_PREFERENCES }
                        is Success -> {
                            savedSearchUseCase.updateStoredSavedSearch(result.value)
                            onSuccess()
                        }
                    }
                }
            } else onSuccess()
        } ?: onSuccess()
    }

    /**
     * Only stores the sort; any reload depends on how the search use case propagates the change. A
     * null or unmapped sort is tracked as best match.
     */
    fun onSort(sort: Sort?) {
        viewModelScope.launch {
            searchUseCase.storeSort(sort)
            val clickSubType = when (sort) {
                Sort.PRICE_HIGH_TO_LOW -> TrackingClickSubType.SORT_PRICE_DESC
                Sort.PRICE_LOW_TO_HIGH -> TrackingClickSubType.SORT_PRICE_ASC
                else -> TrackingClickSubType.SORT_BEST_MATCH
            }
            trackingUseCase.trackEvent(
                TrackingEvent.BUTTON_CLICK,
                mapOf(
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.SORT,
                    TrackingParameterName.CLICK_SUB_TYPE to clickSubType,
                    TrackingParameterName.SCREEN to originatingScreen,
                )
            )
        }
    }

    fun resetSaveSearchError() {
        _savedSearchError.update { null }
    }

    fun resetSearchSaved() {
        _searchSaved.update { null }
        showSearchSavedBottomSheet = false
    }

    fun onSearchSavedEmailNotificationChanged(optedIn: Boolean) {
        // Leaves the form null if none is open. The update flag follows whether the form's current
        // name is non-blank.
        _searchSaved.update {
            searchSaved.value?.copy(
                notificationsEmail = optedIn,
                isUpdateEnabled = !searchSaved.value?.name.isNullOrBlank()
            )
        }
    }

    fun onSearchSavedPushNotificationChanged(optedIn: Boolean) {
        _searchSaved.update {
            searchSaved.value?.copy(
                notificationsPush = optedIn,
                isUpdateEnabled = !searchSaved.value?.name.isNullOrBlank()
            )
        }
    }

    fun onSearchSavedNameChanged(name: String) {
        // Enables the update button only when the new name has non-blank text.
        _searchSaved.update { searchSaved.value?.copy(name = name, isUpdateEnabled = !name.isNullOrBlank()) }
    }

    fun navigateToMap() {
        // Marks already-seen listings first so that the map items built by sync carry the seen
        // state.
        syncSeenListings()
        // currentView must change before sync and trackViewModeChange, because both read it. The
        // screen state emits last.
        currentView = SRPScreenState.Map
        srpListItems.sync(currentView, showCostAndFeesAnnouncement.value)
        trackViewModeChange()
        _srpScreenState.update { SRPScreenState.Map }
    }

    fun navigateToList() {
        currentView = SRPScreenState.List
        srpListItems.sync(currentView, showCostAndFeesAnnouncement.value)
        trackViewModeChange()
        _srpScreenState.update { SRPScreenState.List }
    }

    fun navigateToLocationSearch() {
        trackScreenView(TrackingScreenName.SRP_LOCATION)
        _srpScreenState.update { SRPScreenState.LocationSearch }
    }

    fun navigateBackFromLocationSearch() {
        // Returns to whichever of list or map was active before location search.
        _srpScreenState.update { currentView }
    }

    fun selectListing(listingId: String) {
        // Selecting a listing also records it as seen.
        srpListItems.updateSelected(listingId, true, true)
        saveListingSeen(listingId)
    }

    fun unselectListing(listingId: String) {
        srpListItems.updateSelected(listingId, false)
    }

    fun clearSelectedListings() {
        // Only the first selected listing is found and unselected. Nothing happens when none is
        // selected.
        val listingId = srpListItems.firstOrNull {
            it.asListingItem()?.selected == true
        }?.asListingItem()?.listing?.id
            ?: return

        unselectListing(listingId)
    }

    fun saveListingSeen(listingId: String) {
        viewModelScope.launch { listingsUseCase.saveListingSeen(listingId) }
    }

    fun toggleFavorite(listing: Listing) {
        viewModelScope.launch { toggleFavoriteAsync(listing) }
    }

    fun getSupportedTourType(listing: Listing): SupportedTourType {
        return leadsUseCase.getSupportedTourType(listing)
    }

    fun saveZoomLevel(zoomLevel: Float) {
        // Clamps the zoom so the stored value is never below DEFAULT_ZOOM. Anything at or under it
        // is stored as DEFAULT_ZOOM.
        _mapConfig.update {
            mapConfig.value.copy(
                zoomLevel = if (zoomLevel > DEFAULT_ZOOM) {
                    zoomLevel
                } else {
                    DEFAULT_ZOOM
                }
            )
        }
    }

    fun dismissCostAndFeesAnnouncement() {
        viewModelScope.launch {
            listingsUseCase.dismissCostAndFeesAnnouncement()
            _showCostAndFeesAnnouncement.value = false
            _showCostAndFeesAnnouncement.update { false }
        }
    }

    fun trackInteraction(listing: Listing) {
        trackingUseCase.trackEvent(TrackingEvent.SRP_INTERACTION, mapOf(TrackingParameterName.LISTING to listing))
    }

    fun trackSavedSearchDone() {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SAVED_SEARCH_DONE,
                TrackingParameterName.SCREEN to TrackingScreenName.SAVED_SEARCH_CONFIRMATION
            )
        )
    }

    fun trackEditSearch() {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SAVED_SEARCH_EDIT,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    fun trackSaveSearch() {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SAVED_SEARCH_CREATE,
                TrackingParameterName.SCREEN to originatingScreen
            )
        )
    }

    fun trackListingCalled(
        listing: Listing,
        clickType: TrackingClickType? = null,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
        trackLead: Boolean
    ): Job {
        // Runs the suspend overload with this view model's current breadcrumb added. The
        // originatingScreen parameter shadows the property and is passed on as given, including
        // null.
        return viewModelScope.launch {
            trackListingCalled(
                listing,
                clickType,
                breadcrumb,
                screen,
                originatingScreen,
                trackLead
            )
        }
    }

    /**
     * Only ever sets seen to true, for items whose listing id is in seenListings. Non-listing
     * items are skipped.
     */
    private fun syncSeenListings() {
        srpListItems.forEachIndexed { index, item ->
            val listingItem = item.asListingItem()
            if (listingItem != null && seenListings.value.contains(listingItem.listing.id)) {
                srpListItems[index].asListingItem()?.let { srpListItems[index] = it.copy(seen = true) }
            }
        }
    }

    private suspend fun saveSearch() {
        // A RentException whose error is already a SavedSearchError is shown as that error. Every
        // other failure, and a success with no search, shows the generic saving error.
        when (val result = savedSearchUseCase.saveSearch()) {
            is Failure -> {
                val searchError = (result.reason as? RentException)?.error
                _savedSearchError.update { searchError as? SavedSearchError ?: SavedSearchError.SAVE_SEARCH_ERROR_SAVING_SEARCH }
            }
            is Success -> result.value?.let { search ->
                savedSearchUseCase.addSavedSearch(search)
                // Builds the editable form from the newly saved search. Email is treated as
                // enabled only when the user has a non-blank email.
                _searchSaved.update {
                    SearchSavedForm(
                        searchSaved = search,
                        emailEnabled = userUseCase.user.value?.email?.isNotBlank() ?: false,
                        notificationsPush = search.notificationPush,
                        notificationsEmail = search.notificationEmail,
                        name = search.name,
                        isUpdateEnabled = search.name.isNotBlank()
                    )
                }
                trackingUseCase.trackScreenView(TrackingScreenName.SAVED_SEARCH_CONFIRMATION)
                // The confirmation sheet is flagged only after the form and screen view are in
                // place.
                showSearchSavedBottomSheet = true
            } ?: _savedSearchError.update { SavedSearchError.SAVE_SEARCH_ERROR_SAVING_SEARCH }
        }
    }

    private fun trackViewModeChange() {
        val isMapView = currentView == SRPScreenState.Map
        // Updates the tracking context screen as well as sending the view-switch event, so later
        // events are attributed to the new view.
        trackingUseCase.setContextParameter(
            TrackingParameterName.SCREEN,
            if (isMapView) TrackingScreenName.SRP_MAP else TrackingScreenName.SRP_LIST
        )
        trackingUseCase.trackEvent(
            if (isMapView) TrackingEvent.MAP_VIEW_CLICK else TrackingEvent.LIST_VIEW_CLICK,
            mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SEARCH_BAR
            )
        )
    }

    private fun observeNotificationsOptedIn() {
        viewModelScope.launch {
            // Only an opt-out is acted on: it turns push off in an open saved-search form. An
            // opt-in leaves the form unchanged.
            pushNotificationsUseCase.pushNotificationsOptedIn.collect { optedIn ->
                if (!optedIn) onSearchSavedPushNotificationChanged(false)
            }
        }
    }

    private fun observeUser() {
        viewModelScope.launch {
            userUseCase.user.collect { user ->
                // Finish saving the search once the user has signed in for it
                if (isSavedSearchSignIn && !user.isGuest()) {
                    // The flag is cleared before saving, so later user emissions do not save the
                    // same search again.
                    isSavedSearchSignIn = false
                    saveSearch()
                }
            }
        }
    }

    private fun observeCurrentSearch() {
        viewModelScope.launch {
            // drop(1) skips the value already used to initialise _currentSearch and the first load
            // started in init.
            searchUseCase.currentSearch.drop(1).collect(::syncCurrentSearch)
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            favoritesUseCase.favorites.drop(1).collect(::syncFavorites)
        }
    }

    internal fun syncCurrentSearch(search: Search) {
        // Impression tracking restarts for each new search.
        resetImpressionTracking()
        _currentSearch.update { search }
        // A map location clears the previous shape and zoom bounds so the next response can set
        // them.
        if (search.location?.isMapLocation() == true) {
            _mapConfig.update {
                mapConfig.value.copy(
                    shapeBoundingBox = null,
                    zoomBounds = null
                )
            }
        }
        // Reloads only when isUpdated is exactly false. A null location or a null flag triggers no
        // reload.
        if (search.location?.isUpdated == false) {
            loadListings(isRefreshing = true)
        }
    }

    internal fun syncFavorites(newFavorites: List<SavedListing>) {
        // Listings present in only one of the old and new lists changed their favorite state
        (favorites + newFavorites)
            .groupBy { it.listing.id }
            .filterValues { it.size == 1 }
            .values
            .flatten()
            .forEach { savedListing ->
                updateFavorite(savedListing.listing.id, newFavorites.any { listing ->
                    listing.listing.id == savedListing.listing.id
                })
            }
        // The new list becomes the baseline for the next diff. Example: old {A, B} and new {B, C}
        // give updateFavorite(A, false) and updateFavorite(C, true); B appears twice and is
        // skipped.
        favorites = newFavorites
    }

    internal fun updateFavorite(listingId: String, isFavorite: Boolean) {
        // Only the first item with this listing id is updated. An id that is not shown gives -1
        // and nothing changes.
        val listingItemId = srpListItems
            .indexOfFirst { item -> item.asListingItem()?.listing?.id == listingId }

        if (listingItemId >= 0) {
            srpListItems[listingItemId].asListingItem()?.let { listingItem ->
                srpListItems[listingItemId] = listingItem.copy(
                    listing = listingItem.listing.copy(isFavorite = isFavorite)
                )
            }
        }
    }

    /**
     * Also turns the announcement off. paginate turns it back on for page 1 if the response allows
     * it.
     */
    internal fun resetPagination() {
        page = 1
        _listState.update { ListState.Idle }
        _showCostAndFeesAnnouncement.update { false }
        hasMore = false
    }

    internal fun loading() {
        // Page 1 shows the full-screen loading state; later pages show the footer loading state.
        _listState.update { if (page == 1) ListState.InitialLoading else ListState.PaginatingLoading }
    }

    internal suspend fun paginate(response: ListingsItems) {
        totalListings = response.total
        // A full page means more listings may follow
        hasMore = response.listings.size >= 50
        val listingsToDisplay = response.listings
            .mapNotNull {
                it.location?.asLatLng()?.let { latLng ->
                    val listing = it
                    SrpUIItem.ListingItem(it, listing.price.getPriceText(), latLng, seenListings.value.contains(it.id))
                }
            }
        srpListItems.addAll(listingsToDisplay)
        if (page == 1) {
            // The announcement is decided only on the first page. It needs both the use case's
            // stored preference and the response's fee messaging.
            val shouldShowCostAndFeesAnnouncement = listingsUseCase.showCostAndFeesAnnouncement()
            _showCostAndFeesAnnouncement.update {
                shouldShowCostAndFeesAnnouncement && response.hasTotalCostWithFeesMessaging
            }
        }
        _mapConfig.update {
            // Without polygons, only the bounds are taken from the response and other existing
            // settings are kept. With polygons, the response config replaces everything.
            if (response.mapConfig.mapPolygons == null) {
                mapConfig.value.copy(
                    zoomBounds = response.mapConfig.zoomBounds,
                    shapeBoundingBox = response.mapConfig.shapeBoundingBox
                )
            } else {
                response.mapConfig
            }
        }
        _listState.update { ListState.Idle }
        // Incremented last, so loading() and the page == 1 checks above all see the page that was
        // just loaded.
        page++
    }

    internal fun error() {
        _listState.update {
            // A failed first page empties the total and shows the error state. A failed later page
            // goes back to Idle so the loaded items stay visible.
            if (page == 1) {
                totalListings = 0
                _showCostAndFeesAnnouncement.update { false }
                ListState.Error
            } else {
                ListState.Idle
            }
        }
    }

    private fun clear() {
        srpListItems.clear()
        _showCostAndFeesAnnouncement.update { false }
        // A map location keeps its existing map settings apart from the bounds. Any other location
        // resets the map config to its defaults.
        if (currentSearch.value.location?.isMapLocation() == true) {
            _mapConfig.update {
                mapConfig.value.copy(
                    shapeBoundingBox = null,
                    zoomBounds = null
                )
            }
        } else {
            _mapConfig.update {
                RentMapConfig()
            }
        }
    }
}
