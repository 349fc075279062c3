package com.elvotec.main.saved.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListListingCard
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialogState
import com.elvotec.base.foundation.composable.widgets.LazyColumnWithItemTracking
import com.elvotec.base.foundation.composable.widgets.NoRippleInteractionSource
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.surfaceContainerVariant
import com.elvotec.base.foundation.viewmodel.interfaces.CTABaseActions
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.gallery.ui.MediaGallery
import com.elvotec.leads.email.ui.ContactPropertyActivity
import com.elvotec.leads.requesttour.ui.RequestTourActivity
import com.elvotec.leads.requesttourV2.ui.RequestTourV2Activity
import com.elvotec.main.account.ui.AccountSheet
import com.elvotec.main.saved.presentation.SavedScreenState
import com.elvotec.main.saved.presentation.SavedViewModel
import com.elvotec.main.saved.presentation.SearchesState
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.MainScreenScaffold
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SavedScreen(savedViewModel: SavedViewModel, bottomNavigationActions: BottomNavigationActions) {
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Sheet content is chosen by the state passed to navigate; any other state renders nothing.
    RentBottomSheetDialog(sheetContent = { bottomSheetDialogState, dismiss ->
        when (bottomSheetDialogState) {
            is FavoritesSheetContentState.ThreeDMediaGallery -> {
                // Keyed per listing id so each listing gets its own gallery view model instead of
                // reusing one built with an earlier listing.
                val mediaGalleryVM: MediaGalleryViewModel =
                    koinViewModel(key = "mediaGallery-${bottomSheetDialogState.listing.id}") {
                        parametersOf(bottomSheetDialogState.listing)
                    }
                // Set on every recomposition so tracking from the gallery is attributed to the
                // saved screen.
                mediaGalleryVM.originatingScreen = TrackingScreenName.SAVED
                val isFavorite by mediaGalleryVM.isFavorite.collectAsStateWithLifecycle()

                MediaGallery(
                    initialListing = bottomSheetDialogState.listing,
                    mode = MediaGalleryMode.ThreeDTour,
                    isFavorite = isFavorite,
                    onFavoriteClicked = mediaGalleryVM::toggleFavorite,
                    isGalleryCTAsEnabled = mediaGalleryVM.isGalleryCTAsEnabled,
                    getListingCTAs = mediaGalleryVM.getListingCTAs(
                        bottomSheetDialogState.listing,
                        context
                    ),
                    isFavoriteAnimationEnabled = mediaGalleryVM.isFavoriteAnimationEnabled,
                    onClose = dismiss,
                    onClickShare = {
                        context.shareProperty(bottomSheetDialogState.listing)
                        mediaGalleryVM.onListingShared(bottomSheetDialogState.listing)
                    }
                )
            }

            is FavoritesSheetContentState.SignIn -> {
                AccountSheet(
                    screenName = TrackingScreenName.SAVED,
                    close = dismiss
                )
            }

            else -> {
                // No content needed
            }
        }
    }) { bottomSheetState, showBottomSheet ->
        MainScreenScaffold(
            snackBarHostState = snackbarHostState,
            topBar = {},
            bottomBar = { savedScreenBottomBar(bottomNavigationActions) }
        ) {
            savedScreenContent(
                savedViewModel,
                snackbarHostState,
                bottomNavigationActions,
                context,
                bottomSheetState,
                showBottomSheet
            )
        }
    }
}

@Composable
internal fun SavedTabs(
    state: SavedScreenState,
    context: Context,
    model: SavedViewModel,
    openSearch: () -> Unit,
    bottomSheetState: RentBottomSheetDialogState,
    snackbarHostState: SnackbarHostState,
    showBottomSheet: (Boolean) -> Unit,
    openLogin: () -> Unit
) {
    val favorites by model.favorites.collectAsStateWithLifecycle()
    val savedSearches by model.savedSearches.collectAsStateWithLifecycle()
    val isGuest by model.isGuest.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        val tabs = listOf(
            stringResource(R.string.properties_x, favorites.size),
            stringResource(R.string.searches_x, savedSearches.size)
        )
        val tabsTestTags = listOf(
            "top_tab_properties",
            "top_tab_saved_searches"
        )
        val trackingActions = listOf(
            model::trackFavoriteTabChange,
            model::trackSearchTabChange
        )
        // Initial page comes from the screen state, Favorites maps to 0 and Searches to 1; tabs,
        // test tags, tracking actions and the pager branches all rely on this same index order.
        val pagerState = rememberPagerState(initialPage = state.getScreenStateIndex()) { tabs.size }
        SavedTabRow(tabs, tabsTestTags, pagerState, trackingActions)
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(horizontal = 0.dp),
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> {
                    FavoritesView(
                        context,
                        favorites,
                        model,
                        openSearch,
                        bottomSheetState
                    ) { showBottomSheet(true) }
                }

                1 -> {
                    SavedSearchesView(
                        isGuest,
                        savedSearches,
                        model,
                        snackbarHostState,
                        openSearch,
                        openLogin
                    )
                }
            }
        }
    }
}

@Composable
fun SavedSearchesView(
    isGuest: Boolean, searches: List<SavedSearch>, savedViewModel: SavedViewModel,
    snackbarHostState: SnackbarHostState,
    navigateToSearch: () -> Unit,
    onSignIn: () -> Unit
) {
    val searchesState by savedViewModel.searchesState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Guests are prompted to sign in before the empty check, so a guest never sees the logged-in
    // empty message.
    if (isGuest) {
        SavedEmptyView(
            title = stringResource(R.string.saved_searches_empty_title),
            actionText = stringResource(R.string.login),
            onActionClicked = onSignIn
        )
    } else if (searches.isEmpty()) {
        SavedEmptyView(
            title = stringResource(R.string.saved_searches_logged_empty_title),
            text = stringResource(R.string.saved_searches_logged_empty_text),
            actionText = stringResource(R.string.start_searching),
            onActionClicked = navigateToSearch
        )
    } else {
        // Read in composition so the lambda below can pass it as the screen name without calling
        // stringResource outside composition.
        val savedSearch = stringResource(R.string.saved_search)
        // Shows loading or delete-result feedback alongside the list; only reached when the user
        // is signed in and has searches.
        SearchesState(snackbarHostState, searchesState)
        SavedSearchesList(
            searches,
            actions = SavedSearchCardActions(
                onSearchApplied = {
                    savedViewModel.trackApplySavedSearch(it)
                    savedViewModel.applySavedSearch(it, screenName = savedSearch)
                    navigateToSearch()
                },
                onSearchDeleted = { savedSearch ->
                    savedViewModel.trackDeleteSavedSearch(savedSearch)
                    savedViewModel.deleteSavedSearch(savedSearch)
                },
                onSearchEdited = {
                    savedViewModel.trackEditSavedSearch()
                    EditSavedActivity.start(context, it)
                }
            )
        )
    }
}

internal fun getListingType(listing: Listing): TrackingClickType {
    // Listings that are not paid are tracked as free.
    return if (listing.isPaid) TrackingClickType.PAID else TrackingClickType.FREE
}

private fun SavedScreenState.getScreenStateIndex(): Int = when (this) {
    SavedScreenState.Favorites -> 0
    SavedScreenState.Searches -> 1
}

@Composable
fun FavoritesView(
    context: Context,
    listings: List<SavedListing>,
    savedViewModel: SavedViewModel,
    navigateToSearch: () -> Unit,
    bottomSheetState: RentBottomSheetDialogState,
    showBottomSheet: (Boolean) -> Unit,
) {

    // With no favorites an empty view links back to search instead of an empty list.
    if (listings.isEmpty()) {
        SavedEmptyView(
            title = stringResource(R.string.no_saved_properties),
            actionText = stringResource(R.string.start_searching),
            onActionClicked = navigateToSearch
        )
    } else {
        val actions = ListingCardActions(
            toggleFavorite = { savedViewModel.toggleFavorite(it) },
            openGallery = { listing ->
                bottomSheetState.navigate(FavoritesSheetContentState.ThreeDMediaGallery(listing))
                showBottomSheet(true)
            },
            onShare = { listing ->
                context.shareProperty(listing)
                savedViewModel.onListingShared(listing)
            },
            onClicked = { _ -> },
            isFavoriteAnimationEnabled = savedViewModel.isFavoriteAnimationEnabled,
            getListingCTAs = { listing ->
                savedViewModel.getListingCTAs(
                    listing,
                    context,
                    CTABaseActions(
                        actionCall = { listing ->
                            savedViewModel.onCallClicked(listing, context)
                        },
                        actionContact = if (!savedViewModel.isEmailFormEnabled) null else
                            { listing ->
                                savedViewModel.trackListingContactClicked(listing, getListingType(listing))
                                ContactPropertyActivity.start(
                                    context = context,
                                    listing = listing,
                                    isIncomeRestricted = savedViewModel.showIncomeRestricted(listing),
                                    screenName = TrackingScreenName.SAVED,
                                    breadcrumb = TrackingBreadcrumb.FAVORITE_LISTING_CARD
                                )
                            },
                        actionRequestTour = { listing ->
                            savedViewModel.onRequestTourClicked(listing, getListingType(listing))
                            if (savedViewModel.isRequestTourV2) {
                                RequestTourV2Activity.start(
                                    context = context,
                                    listing = listing,
                                    isIncomeRestricted = savedViewModel.showIncomeRestricted(listing),
                                    screenName = TrackingScreenName.SAVED,
                                    breadcrumb = TrackingBreadcrumb.FAVORITE_LISTING_CARD
                                )
                            } else {
                                RequestTourActivity.start(
                                    context = context,
                                    listing = listing,
                                    isIncomeRestricted = savedViewModel.showIncomeRestricted(listing),
                                    screenName = TrackingScreenName.SAVED,
                                    breadcrumb = TrackingBreadcrumb.FAVORITE_LISTING_CARD
                                )
                            }
                        }
                    )
                )
            }
        )
        PropertiesList(
            list = listings,
            listingCardActions = actions,
            updateItemsOnScreen = ListingTrackingActions(
                updateItemsOnScreen = { items ->
                    savedViewModel.updateItemsOnScreen(items)
                }
            )
        )
    }
}

@Composable
private fun SearchesState(
    snackbarHostState: SnackbarHostState,
    searchesState: SearchesState
) {
    val coroutineScope = rememberCoroutineScope()
    // Strings are resolved here in composition because stringResource cannot be called inside the
    // LaunchedEffect coroutine.
    val deleteSearchMessage = stringResource(R.string.delete_search_success)
    val deleteFailedMessage = stringResource(R.string.delete_search_failure)
    when (searchesState) {
        SearchesState.Loading -> {
            RentLoadingDialog(true)
        }

        SearchesState.DeleteSuccess -> {
            // Keyed on Unit, so the snackbar shows once each time this branch enters composition,
            // not on every recomposition while the state stays DeleteSuccess.
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackbarHostState,
                    coroutineScope,
                    deleteSearchMessage
                )
            }
        }

        SearchesState.DeleteFailed -> {
            // Same once-per-entry rule as the success branch, for the failure message.
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackbarHostState,
                    coroutineScope,
                    deleteFailedMessage
                )
            }
        }

        else -> Unit
    }
}

@Composable
private fun ColumnScope.SavedTabRow(
    tabs: List<String>,
    tabsTestTags: List<String>,
    pagerState: PagerState,
    trackingActions: List<() -> Unit>
) {
    val coroutineScope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) {
                    // Indexes tabPositions with the current page; valid because the pager page
                    // count equals tabs.size.
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                },
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary,
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { i, title ->
            val selected = pagerState.currentPage == i
            // Tracking fires before the animated scroll is launched, so it is recorded even if the
            // scroll is interrupted.
            val onCLick: () -> Unit = {
                trackingActions[i].invoke()
                coroutineScope.launch {
                    pagerState.animateScrollToPage(i)
                }
            }
            Tab(
                selected = selected,
                onClick = onCLick,
                modifier = Modifier.weight(1f).align(Alignment.CenterHorizontally),
                text = { Text(text = title, modifier = Modifier.testTag(tabsTestTags[i])) },
                interactionSource = remember { NoRippleInteractionSource() }
            )

        }
    }
}

@Composable
private fun PropertiesList(
    list: List<SavedListing>,
    listingCardActions: ListingCardActions,
    updateItemsOnScreen: ListingTrackingActions
) {
    LazyColumnWithItemTracking(
        items = list,
        itemKey = { it.listing.id },
        updateItemsOnScreen = updateItemsOnScreen.updateItemsOnScreen,
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerVariant),
        state = rememberLazyListState(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(bottom = 30.dp)
    ) { _, item ->
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
            // The saved-on label uses the preformatted timestamp from the saved listing.
            val savedOn = stringResource(R.string.saved_on, item.savedAtFormatted)
            Text(
                text = savedOn,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.rentBody2
            )
            // Mutates the shared Listing in place so the card renders as favorited; every item in
            // this list is a saved listing, so the flag is forced to true on each recomposition
            // regardless of what the model held.
            item.listing.apply {
                isFavorite = true
            }.also { listing ->
                ListListingCard(
                    listing = listing,
                    type = ListingCardType.FavoritesListingCard,
                    screenName = TrackingScreenName.SAVED,
                    actions = listingCardActions
                )
            }
        }
    }
}

@Composable
private fun SavedSearchesList(
    list: List<SavedSearch>,
    actions: SavedSearchCardActions
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        itemsIndexed(
            list,
            key = { index: Int, savedSearch -> savedSearch.id.toString() + index }
        ) { _, savedSearch ->
            SavedSearchesListItem(
                savedSearch = savedSearch,
                actions = actions
            )
        }
    }
}

@Composable
fun FavoritesErrorHandler(
    favoritesErrorState: StateFlow<FavoritesError>,
    resetShowError: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val favoritesError by favoritesErrorState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // A failure while the listing was already a favorite means removal failed; otherwise saving
    // failed.
    val errorMessage = stringResource(
        if (favoritesError.isFavorite) {
            R.string.error_removing_saved_listing
        } else {
            R.string.error_saving_listing
        }
    )
    // Keyed on the error value, so each new error state restarts the effect; resetShowError clears
    // the flag after the snackbar is shown, letting a later error of the same kind trigger again.
    LaunchedEffect(favoritesError) {
        if (favoritesError.showError) {
            showRentSnackBar(
                true,
                snackbarHostState,
                coroutineScope,
                errorMessage
            )
            resetShowError()
        }
    }
}
