/*
 * Renders the search results body from three flows of SRPViewModel: the screen state, the current
 * search and the last saved search. Everything sits inside a bottom sheet host that shows
 * SRPSheetContent. The host's content gets an openSheet helper that first moves the sheet to a
 * state and then shows it. Every sheet trigger goes through that helper: 3D tours, sign in,
 * filters and the saved-search confirmation. The listing card, saved-search and filter actions are
 * built once per composition and shared by the list and the map. The location search hands control
 * back through navigateBackFromLocationSearch.
 */
package com.elvotec.main.srp.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.filters
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.location.ui.LocationScreens
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.saved.ui.EditSavedActivity
import com.elvotec.main.saved.ui.FavoritesErrorHandler
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.main.srp.presentation.RentMapActions
import com.elvotec.main.srp.presentation.SRPScreenState
import com.elvotec.main.srp.presentation.SRPViewModel
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.BottomNavigationBar
import com.elvotec.main.ui.MainNavigationRoute
import com.elvotec.main.ui.MainScreenScaffold
import com.elvotec.main.ui.SearchResultsActions
import com.elvotec.main.ui.listingCTAActions
import com.elvotec.pdp.ui.PDPActivity

/**
 * The search results of the stored location: the search bar over the list, the map or the
 * location search (the view model's screen state picks), and the sheets they open (filters, 3D
 * tour gallery, sign in, saved search).
 */
@Composable
internal fun SRPScreen(
    mainViewModel: MainViewModel,
    srpViewModel: SRPViewModel,
    locationViewModel: LocationViewModel,
    filtersViewModel: FiltersViewModel,
    hostSnackbarState: SnackbarHostState,
    searchActions: SearchBarActions,
    bottomNavigationActions: BottomNavigationActions,
) {
    // Read once here because the share, call-to-action, edit and detail-page lambdas run outside
    // composition and cannot read LocalContext themselves.
    val context = LocalContext.current
    // The screen state picks the body below and the tab marked in the bottom bar. Collection
    // pauses while the lifecycle is below STARTED.
    val screen by srpViewModel.srpScreenState.collectAsStateWithLifecycle()
    val search by srpViewModel.currentSearch.collectAsStateWithLifecycle()
    // A non-null value marks a search that has just been saved. It drives the confirmation sheet
    // and the reset on dismiss.
    val searchSaved by srpViewModel.searchSaved.collectAsStateWithLifecycle()
    // Only the map changes this, through changeBottomNavVisibility. It lives in remember, so it
    // starts again at true whenever this screen re-enters composition.
    var showBottomBar by remember { mutableStateOf(true) }

    // Dismissing any sheet while a saved search is pending clears it. The value then goes back to
    // null, so the next save changes the key again and retriggers the effect below.
    RentBottomSheetDialog(
        onDismiss = { if (searchSaved != null) srpViewModel.resetSearchSaved() },
        sheetContent = { state, dismiss ->
            SRPSheetContent(state, dismiss, screen, context, filtersViewModel, srpViewModel, hostSnackbarState, searchSaved, mainViewModel)
        },
    ) { bottomSheetState, showBottomSheet ->
        val openSheet = { state: SRPSheetContentState ->
            bottomSheetState.navigate(state)
            showBottomSheet(true)
        }
        // Runs again each time searchSaved changes. The sheet opens only for a non-null value, and
        // only when the view model's showSearchSavedBottomSheet asks for it.
        LaunchedEffect(searchSaved) {
            if (searchSaved != null && srpViewModel.showSearchSavedBottomSheet) openSheet(SRPSheetContentState.SearchSaved)
        }
        // getCTAs reads originatingScreen when it is invoked, not when these actions are built.
        // The call tracking marks a lead only when the call was actually placed.
        val listingCardActions = ListingCardActions(
            toggleFavorite = srpViewModel::toggleFavorite,
            show3DGallery = { openSheet(SRPSheetContentState.ThreeDMediaGallery(it)) },
            shareProperty = {
                context.shareProperty(it)
                srpViewModel.onListingShared(it)
            },
            interacted = srpViewModel::trackInteraction,
            isFavoriteAnimationEnabled = srpViewModel.isFavoriteAnimationEnabled(),
            getCTAs = {
                val screenName = srpViewModel.originatingScreen
                srpViewModel.getListingCTAs(
                    it,
                    context,
                    srpViewModel.listingCTAActions(context, screenName, srpViewModel.breadcrumb) { listing, clickType, called ->
                        srpViewModel.trackListingCalled(listing, clickType, screenName, trackLead = called)
                    },
                )
            },
        )
        // The save is tracked first for every user. A guest then gets the sign-in sheet instead of
        // a save.
        val savedSearchActions = SavedSearchActions(
            saveSearch = {
                srpViewModel.trackSaveSearch()
                if (srpViewModel.isGuestUser) {
                    // Set before the sheet opens, so the flag is already in place when the sign-in
                    // content is built.
                    srpViewModel.isSavedSearchSignIn = true
                    openSheet(SRPSheetContentState.SignIn)
                } else {
                    // For a signed-in user the outcome comes back through searchSaved, which the
                    // effect above turns into the confirmation sheet.
                    srpViewModel.saveSearch()
                }
            },
            editSavedSearch = {
                srpViewModel.trackEditSearch()
                EditSavedActivity.start(context, it)
            },
        )
        // The filters screen view is tracked on every opening, whether it comes from the list or
        // the map.
        val openFilters = {
            srpViewModel.trackScreenView(TrackingScreenName.FILTERS)
            openSheet(SRPSheetContentState.Filters)
        }
        MainScreenScaffold(
            snackbarHostState = hostSnackbarState,
            topBar = {
                SearchBar(
                    locationName = search.location?.name.orEmpty(),
                    screen = screen,
                    snackbarHostState = hostSnackbarState,
                    searchBarActions = searchActions,
                )
            },
            bottomBar = {
                if (showBottomBar) {
                    // The when has no else branch, so any new SRPScreenState stops compilation
                    // until it is given a route here.
                    val route = when (screen) {
                        SRPScreenState.List -> MainNavigationRoute.Srp
                        SRPScreenState.Map -> MainNavigationRoute.Map
                        SRPScreenState.LocationSearch -> MainNavigationRoute.LocationSearch
                    }
                    // The bar gets the route's string, not the route object.
                    BottomNavigationBar(bottomNavigationActions, route.route)
                }
            },
        ) {
            // Each state swaps the whole body, so the list, the map and the location search never
            // compose at the same time.
            when (screen) {
                // filterCount comes from the filters view model. All the listing data and paging
                // state come from the SRP view model.
                SRPScreenState.List -> ListScreen(
                    listings = srpViewModel.srpListItems,
                    totalCount = srpViewModel.totalListings,
                    locationName = search.location?.name.orEmpty(),
                    filterCount = filtersViewModel.filtersCount,
                    listingsListState = srpViewModel.listState,
                    hasMore = srpViewModel.hasMore,
                    sort = search.sort,
                    listScreenActions = ListScreenActions(
                        loadListings = srpViewModel::loadListings,
                        onSort = srpViewModel::onSort,
                        onFiltersClick = openFilters,
                        onCostsAndFeesAnnouncementDismiss = srpViewModel::dismissCostAndFeesAnnouncement,
                    ),
                    savedSearchActions = savedSearchActions,
                    listingCardActions = listingCardActions,
                    listingTrackingActions = ListingTrackingActions(updateItemsOnScreen = srpViewModel::updateItemsOnScreen),
                    savedSearchMode = srpViewModel.savedSearchMode,
                )

                // The map's saved camera location goes to the location view model. Zoom and
                // listing selection stay with the SRP view model.
                SRPScreenState.Map -> SRPMapScreen(
                    listings = srpViewModel.srpListItems,
                    mapConfig = srpViewModel.mapConfig,
                    mapLoading = srpViewModel.mapLoading,
                    currentLocation = search.location,
                    filterCount = filtersViewModel.filtersCount,
                    onFiltersClick = openFilters,
                    savedSearchMode = srpViewModel.savedSearchMode,
                    savedSearchActions = savedSearchActions,
                    listingCardActions = listingCardActions,
                    mapActions = RentMapActions(
                        onListingSeen = srpViewModel::saveListingSeen,
                        changeBottomNavVisibility = { showBottomBar = it },
                        selectListing = srpViewModel::selectListing,
                        unselectListing = srpViewModel::unselectListing,
                        clearSelectedListings = srpViewModel::clearSelectedListings,
                        saveLocation = locationViewModel::saveLocation,
                        saveZoomLevel = srpViewModel::saveZoomLevel,
                    ),
                )

                // A saved search applies its filters before its location is chosen, so the search
                // started for that location already has those filters. On completion, the location
                // search state is reset before navigating back, so the next opening starts empty.
                SRPScreenState.LocationSearch -> LocationScreens(
                    snackbarHostState = hostSnackbarState,
                    searchResultsActions = SearchResultsActions(
                        onLocationSelected = searchActions.onDeviceLocationClick,
                        onPropertyClick = { PDPActivity.start(context, it, TrackingScreenName.SRP_LOCATION) },
                        onSavedSearchClick = {
                            filtersViewModel.applyExternalFilters(it.filters)
                            searchActions.onDeviceLocationClick(it.location)
                        },
                    ),
                    onCompleted = {
                        locationViewModel.resetSearchState()
                        srpViewModel.navigateBackFromLocationSearch()
                    },
                    locationSearchState = locationViewModel.locationSearchState,
                )
            }
        }
        // Both handlers take an error state and the view model's matching reset, and they report
        // through the shared snackbar host.
        SaveSearchErrorHandler(srpViewModel.savedSearchError, srpViewModel::resetSaveSearchError, false, hostSnackbarState)
        FavoritesErrorHandler(srpViewModel.favoritesErrorState, srpViewModel::resetFavoritesError, hostSnackbarState)
    }
}
