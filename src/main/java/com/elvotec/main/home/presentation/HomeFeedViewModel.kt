/*
 * Runs the home feed screen. It builds feed sections in the order set by remote configuration,
 * loads a preview of at most five listings into each, and keeps their favorite flags in step with
 * the favorites store. On construction it loads the avatar if none is held, starts loading the
 * feed, starts watching favorites and sets the tracking screen context. Each FeedSection holds a
 * loader, a preview list, a total and a section state; loadFeedSection fills these on success and
 * error resets them to empty. Favorites changes go through syncFavorites, which compares them with
 * the cached favorites list and patches matching previews through updateFavorite.
 */
package com.elvotec.main.home.presentation

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.service.Configuration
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
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.home.ui.getTrackingClickType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    override val userUseCase: UserUseCase,
    override val leadsUseCase: LeadsUseCase,
    override val listingsUseCase: ListingsUseCase,
    override val trackingUseCase: TrackingUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val configuration: Configuration,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    override val itemImpressionTracker: ListingImpressionTracker,
) : ViewModel(),
    FavoritingViewModel,
    LeadsBaseViewModel,
    PhoneCallingViewModel,
    ScreenTrackingViewModel,
    SharingViewModel,
    ListingsListViewModel,
    ItemImpressionTrackerViewModel {

    /**
     * Read and set only inside the observeFavorites collector, so the first emission is skipped
     * once per view model.
     */
    private var favoritesInitialized = false

    override val favoritesErrorState: MutableStateFlow<FavoritesError> =
        MutableStateFlow(FavoritesError())

    override val phoneCallingErrorState: MutableStateFlow<PhoneCallingError> =
        MutableStateFlow(PhoneCallingError())

    /**
     * A Compose snapshot list, so adds, clears and element swaps are seen by the UI; loadMainFeed
     * fills it in configured order and updateFavorite patches it in place.
     */
    val homeFeedSections = mutableStateListOf<FeedSection>()

    fun trackNavigateViewAll(identifier: HomeFeedIdentifier) {
        trackViewAllSection(identifier.getTrackingClickType())
    }

    /**
     * Prefers the user's given name, then the card's first name, then its full name. It stays null
     * until both flows have emitted and something collects it, because sharing starts lazily.
     */
    val userName = combine(userUseCase.user, userUseCase.userCard) { user, userCard ->
        user?.givenName ?: userCard?.firstName ?: userCard?.fullName
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val userAvatar = userUseCase.userAvatar

    /**
     * Reports false until it is first collected and the source emits.
     */
    val isFirstOpen = userUseCase.isFirstOpen.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialValue = false,
    )

    /**
     * Taken from the store's current value at construction; syncFavorites compares each later
     * emission with it and then replaces it.
     */
    internal var favorites: List<SavedListing> = favoritesUseCase.favorites.value

    /**
     * Read once at construction; ids that getFeedSection does not match give no section, and a
     * repeated id gives a repeated section.
     */
    private val feedSectionsOrder =
        configuration.stringArray(
            RemoteConfigurationKeys.HOME_FEED_ORDER,
            DEFAULT_FEED_SECTION_ORDER,
        )

    init {
        // The avatar is requested only when none is held; loading errors go to trackException.
        if (userAvatar.value == null) {
            viewModelScope.launch {
                userUseCase.loadAvatar(trackingUseCase::trackException)
            }
        }
        // loadMainFeed and observeFavorites each launch their own coroutine in viewModelScope, so
        // init returns without waiting for either.
        loadMainFeed()
        observeFavorites()
        trackingUseCase.setContextParameter(TrackingParameterName.SCREEN, TrackingScreenName.HOME_FEED)
    }

    fun toggleFavorite(listing: Listing, clickType: TrackingClickType) {
        viewModelScope.launch { toggleFavoriteAsync(listing, clickType) }
    }

    fun getSupportedTourType(listing: Listing): SupportedTourType {
        return leadsUseCase.getSupportedTourType(listing)
    }

    fun trackNavigateToSearch(clickType: TrackingClickType) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(TrackingParameterName.CLICK_TYPE to clickType),
        )
    }

    private fun loadMainFeed() {
        viewModelScope.launch {
            homeFeedSections.clear()
            // loadFeedSection launches its own coroutine, so each section is added right after its
            // load starts, not after it ends, and sections show in configured order while still
            // loading.
            feedSectionsOrder.forEach { id ->
                getFeedSection(id)?.let { feedSection ->
                    loadFeedSection(feedSection)
                    homeFeedSections.add(feedSection)
                }
            }
        }
    }

    private fun getFeedSection(id: String): FeedSection? {
        // Ids that safeValueOf maps to no handled identifier fall to the else branch and yield
        // null.
        return when (HomeFeedIdentifier.safeValueOf(id)) {
            HomeFeedIdentifier.RECOMMENDED -> {
                // Each loader gets the requested result count and passes it on as resultsPerPage.
                FeedSection(
                    identifier = HomeFeedIdentifier.RECOMMENDED,
                ) { page -> listingsUseCase.getRecommendedListings(resultsPerPage = page) }
            }
            HomeFeedIdentifier.RECENTLY_UPDATED -> {
                FeedSection(
                    identifier = HomeFeedIdentifier.RECENTLY_UPDATED,
                ) { page -> listingsUseCase.getRecentlyUpdatedProperties(resultsPerPage = page) }
            }
            HomeFeedIdentifier.RECENTLY_VIEWED -> {
                // This loader ignores the count it is given.
                FeedSection(
                    identifier = HomeFeedIdentifier.RECENTLY_VIEWED,
                ) { listingsUseCase.getRecentlyViewedListings() }
            }
            HomeFeedIdentifier.POPULAR_PROPERTIES -> {
                FeedSection(
                    identifier = HomeFeedIdentifier.POPULAR_PROPERTIES,
                ) { page -> listingsUseCase.getPopularProperties(resultsPerPage = page) }
            }
            HomeFeedIdentifier.NEARBY_PROPERTIES -> {
                FeedSection(
                    identifier = HomeFeedIdentifier.NEARBY_PROPERTIES,
                ) { page -> listingsUseCase.getNearbyProperties(resultsPerPage = page) }
            }
            else -> {
                null
            }
        }
    }

    private fun trackViewAllSection(clickType: TrackingClickType) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.CLICK_TYPE to clickType,
                TrackingParameterName.CLICK_SUB_TYPE to TrackingClickSubType.VIEW_ALL,
            ),
        )
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            favoritesUseCase.favorites.collect { loadedFavorites ->
                // The first emission is the snapshot already held in favorites.
                if (!favoritesInitialized) {
                    favoritesInitialized = true
                    return@collect
                }

                // Changes after the initial snapshot are applied to the section previews.
                syncFavorites(loadedFavorites)
            }
        }
    }

    /**
     * Example: old favorites with ids a and b, new with b and c. Grouping by id gives a once, b
     * twice and c once, so a and c are updated: a to false, as it is absent from the new list, and
     * c to true. b is left as is. An id repeated within one list forms a group larger than one and
     * is skipped.
     */
    internal fun syncFavorites(newFavorites: List<SavedListing>) {
        // Listings present in only one of the old and new lists changed their favorite state.
        val diff = (favorites + newFavorites)
            .groupBy { it.listing.id }
            .filter { it.value.size == 1 }
            .flatMap { it.value }

        diff.forEach { savedListing ->
            updateFavorite(
                savedListing.listing.id,
                newFavorites.any { it.listing.id == savedListing.listing.id },
            )
        }
        favorites = newFavorites
    }

    /**
     * Only the first listing with the id in each section is changed. Assigning a copy, not
     * mutating in place, makes the snapshot list report the change.
     */
    internal fun updateFavorite(listingId: String, isFavorite: Boolean) {
        homeFeedSections.forEach { section ->
            val list = section.listingsPreview
            val index = list.indexOfFirst { it.id == listingId }
            if (index >= 0) {
                list[index] = list[index].copy(isFavorite = isFavorite)
            }
        }
    }

    private fun loadFeedSection(listSectionState: FeedSection) {
        // Loading is set before the coroutine starts, so the section is already in Loading when
        // loadMainFeed adds it to the list.
        listSectionState._sectionState.update { FeedSectionState.Loading }
        viewModelScope.launch {
            // The loader is always called with 5, and the preview keeps at most the first 5
            // listings. Each loader asks for that many results, and the recently viewed loader
            // ignores it.
            when (val response = listSectionState.loader(5)) {
                is Success -> {
                    // A successful response with no listings is handled the same as a failure.
                    if (response.value.listings.isNotEmpty()) {
                        // The total comes from the response and can be larger than the five-item
                        // preview.
                        listSectionState.total = response.value.total
                        listSectionState.listingsPreview.clear()
                        listSectionState.listingsPreview.addAll(response.value.listings.take(5))
                        listSectionState._sectionState.update { FeedSectionState.Loaded }
                    } else {
                        error(listSectionState)
                    }
                }
                is Failure -> error(listSectionState)
            }
        }
    }

    /**
     * Clears the total and preview and marks the section Empty. It returns the same section, but
     * the callers here ignore the result.
     */
    internal fun error(listSectionState: FeedSection): FeedSection {
        listSectionState.total = 0
        listSectionState.listingsPreview.clear()
        listSectionState._sectionState.update { FeedSectionState.Empty }
        return listSectionState
    }
}
