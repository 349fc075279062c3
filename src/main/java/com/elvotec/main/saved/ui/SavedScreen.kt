/*
 * Builds the Saved screen as a bottom-sheet host around a scaffold whose body is a two-page pager:
 * page 0 shows favorite listings and page 1 shows saved searches. Lists, counts and status come
 * from SavedViewModel StateFlows collected with lifecycle awareness, and user actions call back
 * into the view model, usually with the tracking call first. One RentBottomSheetDialogState and a
 * showBottomSheet callback are passed down so that any child can pick the sheet content with
 * navigate and then open it. A single remembered SnackbarHostState is shared by the scaffold, the
 * search-deletion handler and the favorites error handler, so all their snackbars appear in this
 * scaffold.
 */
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
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.ui.AccountSheet
import com.elvotec.main.saved.presentation.SavedScreenState
import com.elvotec.main.saved.presentation.SavedViewModel
import com.elvotec.main.saved.presentation.SearchesState
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.BottomNavigationBar
import com.elvotec.main.ui.MainNavigationRoute
import com.elvotec.main.ui.MainScreenScaffold
import com.elvotec.main.ui.ThreeDTourGallerySheet
import com.elvotec.main.ui.listingCTAActions
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun SavedScreen(savedViewModel: SavedViewModel, bottomNavigationActions: BottomNavigationActions) {
    // Remembered so the same host survives recomposition; every snackbar raised below is shown
    // through this instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // The first lambda draws the sheet for the current FavoritesSheetContentState: the 3D tour
    // gallery for a listing or the account sheet, and an empty sheet for any other state. The
    // trailing lambda receives that state holder and the show callback, which the content uses to
    // choose a sheet and then open it.
    RentBottomSheetDialog(sheetContent = { bottomSheetDialogState, dismiss ->
        when (bottomSheetDialogState) {
            is FavoritesSheetContentState.ThreeDMediaGallery ->
                ThreeDTourGallerySheet(bottomSheetDialogState.listing, TrackingScreenName.SAVED, dismiss)

            is FavoritesSheetContentState.SignIn -> {
                AccountSheet(
                    originatingScreen = TrackingScreenName.SAVED,
                    onDismiss = dismiss
                )
            }

            else -> {
                // No content needed
            }
        }
    }) { bottomSheetState, showBottomSheet ->
        MainScreenScaffold(
            snackbarHostState = snackbarHostState,
            topBar = {},
            bottomBar = { savedScreenBottomBar(bottomNavigationActions) }
        ) {
            // Context is read once here from LocalContext and threaded down for sharing, CTA
            // building and starting the edit activity.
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
    // All three flows are collected with collectAsStateWithLifecycle, so collection pauses while
    // the lifecycle is below STARTED and resumes with the latest value.
    val favorites by model.favorites.collectAsStateWithLifecycle()
    val savedSearches by model.savedSearches.collectAsStateWithLifecycle()
    val isGuest by model.isGuest.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Titles embed live counts, e.g. 3 favorites formats properties_x with 3. Titles, test
        // tags and tracking actions are parallel lists that SavedTabRow indexes by the same i, and
        // their order must match the pager pages 0 and 1.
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
        // The initial page is taken from the screen state only when the pager state is first
        // created; the page count follows tabs.size, which is 2.
        val pagerState = rememberPagerState(initialPage = state.getScreenStateIndex()) { tabs.size }
        SavedTabRow(tabs, tabsTestTags, pagerState, trackingActions)
        // Swiping is disabled, so the page changes only through tab clicks, which also fire the
        // tab tracking action.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(horizontal = 0.dp),
            userScrollEnabled = false
        ) { page ->
            when (page) {
                // Whatever Boolean FavoritesView passes, the lambda ignores it and always opens
                // the sheet.
                0 -> {
                    FavoritesView(
                        context,
                        favorites,
                        model,
                        openSearch,
                        bottomSheetState
                    ) { showBottomSheet(true) }
                }

                // Saved searches need the guest flag because guests get a sign-in prompt instead
                // of a list.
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
    // Only this view reads searchesState, so loading and delete results are handled only while the
    // searches page is composed.
    val searchesState by savedViewModel.searchesState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The guest check comes first, so a guest sees the login prompt even when the searches list is
    // not empty.
    if (isGuest) {
        SavedEmptyView(
            title = stringResource(R.string.saved_searches_empty_title),
            buttonText = stringResource(R.string.login),
            buttonAction = onSignIn
        )
    } else if (searches.isEmpty()) {
        SavedEmptyView(
            title = stringResource(R.string.saved_searches_logged_empty_title),
            description = stringResource(R.string.saved_searches_logged_empty_text),
            buttonText = stringResource(R.string.start_searching),
            buttonAction = navigateToSearch
        )
    } else {
        // Resolved during composition because the click lambdas below are not composable and
        // cannot call stringResource.
        val savedSearch = stringResource(R.string.saved_search)
        // Drawn next to the list so the loading dialog and the delete snackbars follow
        // searchesState while the list stays visible.
        SearchesState(snackbarHostState, searchesState)
        SavedSearchesList(
            searches,
            actions = SavedSearchCardActions(
                applySavedSearch = {
                    savedViewModel.trackApplySavedSearch(it)
                    savedViewModel.applySavedSearch(it, savedSearch)
                    navigateToSearch()
                },
                deleteSavedSearch = { savedSearch ->
                    savedViewModel.trackDeleteSavedSearch(savedSearch)
                    savedViewModel.deleteSavedSearch(savedSearch)
                },
                editSavedSearch = {
                    savedViewModel.trackEditSavedSearch()
                    EditSavedActivity.start(context, it)
                }
            )
        )
    }
}

/**
 * Maps a listing to the click type used in tracking: PAID when isPaid holds, FREE otherwise.
 */
internal fun getListingType(listing: Listing): TrackingClickType {
    return if (listing.isPaid) TrackingClickType.PAID else TrackingClickType.FREE
}

/**
 * Must agree with the page order in SavedTabs. The when has no else, so a new screen state will
 * not compile until it is mapped.
 */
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

    // With no saved listings, the empty view offers a button that goes to search.
    if (listings.isEmpty()) {
        SavedEmptyView(
            title = stringResource(R.string.no_saved_properties),
            buttonText = stringResource(R.string.start_searching),
            buttonAction = navigateToSearch
        )
    } else {
        // The 3D gallery sets the sheet content before showing the sheet, and sharing notifies the
        // view model after the share intent. CTAs are built per listing with the SAVED screen and
        // the favorite-card breadcrumb; when a call is placed, its clicked flag, click type and
        // placed flag (as trackLead) are reported back.
        val actions = ListingCardActions(
            toggleFavorite = { savedViewModel.toggleFavorite(it) },
            show3DGallery = { listing ->
                bottomSheetState.navigate(FavoritesSheetContentState.ThreeDMediaGallery(listing))
                showBottomSheet(true)
            },
            shareProperty = { listing ->
                context.shareProperty(listing)
                savedViewModel.onListingShared(listing)
            },
            isFavoriteAnimationEnabled = savedViewModel.isFavoriteAnimationEnabled(),
            getCTAs = { listing ->
                savedViewModel.getListingCTAs(
                    listing,
                    context,
                    savedViewModel.listingCTAActions(context, TrackingScreenName.SAVED, TrackingBreadcrumb.FAVORITE_LISTING_CARD) { called, clickType, placed ->
                        savedViewModel.onListingCalled(called, clickType, TrackingScreenName.SAVED, trackLead = placed)
                    }
                )
            }
        )
        // Visible item keys are forwarded to updateItemsOnScreen through ListingTrackingActions.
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
    // The scope and both messages are taken during composition so that the non-composable snackbar
    // call inside the effects can use them.
    val coroutineScope = rememberCoroutineScope()
    val deleteSearchMessage = stringResource(R.string.delete_search_success)
    val deleteFailedMessage = stringResource(R.string.delete_search_failure)
    when (searchesState) {
        // The dialog stays shown only while the state is Loading and goes away when any other
        // state recomposes this function.
        SearchesState.Loading -> {
            RentLoadingDialog(true)
        }

        SearchesState.DeleteSuccess -> {
            // Keyed on Unit, the effect runs once each time this branch is entered, so recomposing
            // in DeleteSuccess does not repeat the snackbar, but leaving the state and coming back
            // to it does.
            LaunchedEffect(Unit) {
                showRentSnackBar(
                    true,
                    snackbarHostState,
                    coroutineScope,
                    deleteSearchMessage
                )
            }
        }

        // Same one-shot behaviour as DeleteSuccess, with the failure message.
        SearchesState.DeleteFailed -> {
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
    // Tab clicks are not suspend functions, so the page animation is launched in this
    // composition-bound scope.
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
                    // The indicator is placed under the current page's tab, so it moves as the
                    // pager animates.
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                },
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary,
            )
        },
        divider = {}
    ) {
        // The test tag and tracking action are looked up with the same index, so both lists must
        // be at least as long as tabs.
        tabs.forEachIndexed { i, title ->
            val selected = pagerState.currentPage == i
            // Tracking fires on every click, including a click on the tab that is already
            // selected.
            val onClick: () -> Unit = {
                trackingActions[i].invoke()
                coroutineScope.launch {
                    pagerState.animateScrollToPage(i)
                }
            }
            Tab(
                selected = selected,
                onClick = onClick,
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
    // Each item is keyed by listing.id, and updateItemsOnScreen is passed as the visible-keys
    // callback. Cards sit on a surface-coloured column over a contrasting list background with 8dp
    // gaps.
    LazyColumnWithItemTracking(
        items = list,
        keyExtractor = { it.listing.id },
        onVisibleKeysChanged = updateItemsOnScreen.updateItemsOnScreen,
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerVariant),
        state = rememberLazyListState(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(bottom = 30.dp)
    ) { _, item ->
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
            // Header line showing the saved date from getSavedAtFormatted, kept to one line with
            // an ellipsis.
            val savedOn = stringResource(R.string.saved_on, item.getSavedAtFormatted())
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
            // The listing object is changed in place to isFavorite = true before it is drawn, so
            // every card on this tab shows as favorited whatever flag the data carries.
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
        // The key joins the id string with the position, e.g. id 42 at index 3 gives "423", so an
        // item's key changes when it moves.
        itemsIndexed(
            list,
            key = { index: Int, savedSearch -> savedSearch.id.toString() + index }
        ) { _, savedSearch ->
            SavedSearchCard(
                savedSearch = savedSearch,
                savedSearchCardActions = actions
            )
        }
    }
}

/**
 * Shows the favorites error once as a snackbar and then clears its show flag through
 * resetShowError.
 */
@Composable
fun FavoritesErrorHandler(
    favoritesErrorState: StateFlow<FavoritesError>,
    resetShowError: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val favoritesError by favoritesErrorState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // isFavorite picks the message: true means the failed action was a removal, false means it was
    // a save.
    val errorMessage = stringResource(
        if (favoritesError.isFavorite) {
            R.string.error_removing_saved_listing
        } else {
            R.string.error_saving_listing
        }
    )
    // The effect restarts whenever the error value changes. After resetShowError the new value has
    // showError false, so the rerun does nothing and the snackbar is not shown twice.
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

/**
 * Passes the Favorites route so the bottom bar marks this tab as current.
 */
@Composable
private fun savedScreenBottomBar(bottomNavigationActions: BottomNavigationActions) =
    BottomNavigationBar(bottomNavigationActions, MainNavigationRoute.Favorites.route)

/**
 * The Saved tab: favorites and saved searches; searching goes to the Search tab and signing in
 * opens the sign-in sheet.
 */
@Composable
private fun savedScreenContent(
    savedViewModel: SavedViewModel,
    snackbarHostState: SnackbarHostState,
    bottomNavigationActions: BottomNavigationActions,
    context: Context,
    bottomSheetState: RentBottomSheetDialogState,
    showBottomSheet: (Boolean) -> Unit,
) {
    // currentView is read directly, not collected, so it only sets the pager's starting page.
    // openLogin tracks the click, switches the sheet to SignIn and then opens it.
    SavedTabs(
        state = savedViewModel.currentView,
        context = context,
        model = savedViewModel,
        openSearch = bottomNavigationActions.onBottomBarSearchClick,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        showBottomSheet = showBottomSheet,
        openLogin = {
            savedViewModel.trackSavedSearchLoginClick()
            bottomSheetState.navigate(FavoritesSheetContentState.SignIn)
            showBottomSheet(true)
        },
    )
    // Sits beside the tabs rather than inside a page, so favorite errors surface whichever tab is
    // showing.
    FavoritesErrorHandler(savedViewModel.favoritesErrorState, savedViewModel::resetFavoritesError, snackbarHostState)
}
