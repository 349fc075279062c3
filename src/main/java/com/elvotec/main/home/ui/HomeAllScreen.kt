/*
 * Shows the "see all" page for one home feed section. It draws a top bar with the section title
 * and a plural property count, and below it a pull-to-refresh list of listing cards. The page sits
 * inside a bottom sheet host that can show a 3D tour gallery. HomeAllScreen reads the section
 * identifier, counts and listings from HomeAllViewModel, builds the card callbacks with
 * listingCardActions, and passes them down through MainContent to List. A pull gesture in
 * MainContent calls back into loadListings, and the list reports its visible keys to
 * updateItemsOnScreen. getAllTrackingBreadcrumb picks the breadcrumb that call tracking on this
 * page uses.
 */
package com.elvotec.main.home.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListListingCard
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialogState
import com.elvotec.base.foundation.composable.widgets.LazyColumnWithItemTracking
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.base.foundation.theme.surfaceContainerVariant
import com.elvotec.base.foundation.utils.ListState
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.home.presentation.HomeAllViewModel
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.ui.MainScreenScaffold
import com.elvotec.main.ui.ThreeDTourGallerySheet
import com.elvotec.main.ui.listingCTAActions
import kotlinx.coroutines.launch

/**
 * The sheet host wraps the whole scaffold, so any card action can open the gallery over the list.
 * Its content lambda receives the sheet state and the show/hide callback that the cards and the
 * refresh need.
 */
@Composable
fun HomeAllScreen(
    homeAllViewModel: HomeAllViewModel,
    onBackClick: () -> Unit
) {
    // The context is read here because listingCardActions is not composable and still needs a
    // Context for sharing and call actions.
    val context = LocalContext.current
    val sectionIdentifier = homeAllViewModel.sectionIdentifier
    val screenName = sectionIdentifier.getTrackingScreenName()
    // Sheet content is drawn only for a ThreeDMediaGallery state. Any other state leaves the sheet
    // empty, and dismissBottomSheet lets the gallery close itself.
    RentBottomSheetDialog(
        sheetContent = { state, dismissBottomSheet ->
            if (state is HomeSheetContentState.ThreeDMediaGallery) ThreeDTourGallerySheet(state.listing, state.originatingScreen, dismissBottomSheet)
        }
    ) { bottomSheetState, showBottomSheet ->
        val snackbarHostState = remember { SnackbarHostState() }
        // The scroll state is remembered at this level and handed down, so recompositions of
        // MainContent and List keep the scroll position.
        val lazyListState = rememberLazyListState()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        // Reading .value here makes this content recompose when the view model emits a new state.
        val listState = homeAllViewModel.listState.collectAsStateWithLifecycle().value
        // The subtitle passes total twice: once to choose the plural form and once as its format
        // argument. A total of 1 picks the singular form, while 12 picks the plural form showing
        // 12.
        MainScreenScaffold(
            snackbarHostState = snackbarHostState,
            topBar = {
                TopBar(
                    onBackClick = onBackClick,
                    title = stringResource(sectionIdentifier.getSectionTitle()),
                    subtitle = pluralStringResource(R.plurals.properties, homeAllViewModel.total, homeAllViewModel.total)
                )
            },
            bottomBar = {},
            content = {
                MainContent(
                    listState = listState,
                    listings = homeAllViewModel.listings,
                    isEnabled = true,
                    lazyListState = lazyListState,
                    screenName = screenName,
                    showBottomSheet = showBottomSheet,
                    onRefresh = { homeAllViewModel.loadListings(isRefreshing = true) },
                    cardActions = listingCardActions(
                        context,
                        homeAllViewModel,
                        bottomSheetState,
                        showBottomSheet
                    ),
                    trackingActions = ListingTrackingActions(updateItemsOnScreen = homeAllViewModel::updateItemsOnScreen)
                )
            }
        )
    }
    // The system back gesture calls the same onBackClick as the top bar arrow, so both leave the
    // page the same way.
    BackHandler(onBack = onBackClick)
}

/**
 * Keeps its own refreshing flag, separate from the view model's list state, and drives both the
 * pull indicator and List from it.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun MainContent(
    listState: ListState,
    listings: SnapshotStateList<Listing>,
    isEnabled: Boolean,
    lazyListState: LazyListState,
    screenName: TrackingScreenName,
    showBottomSheet: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    cardActions: ListingCardActions,
    trackingActions: ListingTrackingActions
) {
    val pullToRefreshState = rememberPullToRefreshState()
    val isRefreshing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The refresh lambda is rebuilt only when one of the keys it captures changes. isRefreshing is
    // not a key because it is the same remembered state object across recompositions.
    val refresh: () -> Unit =
        remember(
            scope,
            showBottomSheet,
            onRefresh,
            pullToRefreshState
        ) {
            {
                isRefreshing.value = true
                // Order matters here. The sheet is closed and the listings reloaded, then the flag
                // is cleared before the indicator animates away: the box answers the flag by
                // animating to its threshold, which interrupts a hide started while it is still set.
                scope.launch {
                    // The sheet is closed first, so no gallery stays open over listings that are
                    // about to be reloaded.
                    showBottomSheet(false)
                    // onRefresh is a plain () -> Unit, not a suspend call, so the next line clears
                    // the flag as soon as loadListings returns, without waiting for it to finish
                    // loading.
                    onRefresh()
                    isRefreshing.value = false
                    pullToRefreshState.animateToHidden()
                }
            }
        }

    // The box calls refresh once a pull passes its threshold. The indicator reads the same state
    // and flag, so it spins only while the flag is true.
    PullToRefreshBox(
        state = pullToRefreshState,
        onRefresh = refresh,
        isRefreshing = isRefreshing.value,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing.value,
                modifier = Modifier.align(Alignment.TopCenter),
                color = MaterialTheme.colorScheme.secondary
            )
        }
    ) {
        // List gets the refreshing flag and draws no cards while it is set.
        List(
            listings = listings,
            screenName = screenName,
            lazyListState = lazyListState,
            refreshing = isRefreshing.value,
            cardActions = cardActions,
            trackingActions = trackingActions
        )
    }
}

/**
 * Lists the listings keyed by id. LazyColumnWithItemTracking reports which keys are visible to
 * updateItemsOnScreen, which is presumably used for impression tracking.
 */
@Composable
private fun List(
    listings: SnapshotStateList<Listing>,
    screenName: TrackingScreenName,
    lazyListState: LazyListState,
    refreshing: Boolean,
    cardActions: ListingCardActions,
    trackingActions: ListingTrackingActions
) = LazyColumnWithItemTracking(
    items = listings,
    keyExtractor = { it.id },
    onVisibleKeysChanged = trackingActions.updateItemsOnScreen,
    modifier =
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerVariant),
    state = lazyListState,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) { _, listing ->
    if (!refreshing) {
        // While refreshing is true, each item still keeps its key but emits no card, so the list
        // shows blank until the flag clears.
        ListListingCard(
            listing = listing,
            type = ListingCardType.HomeViewAllCard,
            screenName = screenName,
            actions = cardActions
        )
    }
}

/**
 * Builds the app bar with a back arrow and a two-level title. The fixed test tag lets UI tests
 * find the title text.
 */
@Composable
private fun TopBar(
    onBackClick: () -> Unit,
    title: String,
    subtitle: String
) = RentAppBarWithTwoLevelTitle(
    leading = {
        IconButton(onClick = onBackClick) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null
            )
        }
    },
    title = title,
    subtitle = subtitle,
    titleTestTag = "home_view_all_page_title"
)

/**
 * Builds the callbacks each card uses. It runs on every recomposition of the scaffold content, so
 * a new ListingCardActions is made each time.
 */
private fun listingCardActions(
    context: Context,
    homeAllViewModel: HomeAllViewModel,
    bottomSheetState: RentBottomSheetDialogState,
    showBottomSheet: (Boolean) -> Unit
): ListingCardActions {
    // The screen name, click type and breadcrumb come from the section identifier once per build
    // and are captured by the lambdas below.
    val trackingScreenName = homeAllViewModel.sectionIdentifier.getTrackingScreenName()
    val trackingClickType = homeAllViewModel.sectionIdentifier.getTrackingClickType()
    val breadcrumb = homeAllViewModel.sectionIdentifier.getAllTrackingBreadcrumb()

    // show3DGallery first tracks a media gallery screen view, then sets the sheet content, then
    // shows the sheet. isFavoriteAnimationEnabled is read once when the actions are built, not on
    // each tap. getCTAs builds call actions that report through onListingCalled with this screen's
    // name and breadcrumb.
    return ListingCardActions(
        toggleFavorite = homeAllViewModel::toggleFavorite,
        show3DGallery = { listing ->
            homeAllViewModel.trackScreenView(TrackingScreenName.MEDIA_GALLERY)
            bottomSheetState.navigate(
                HomeSheetContentState.ThreeDMediaGallery(
                    listing,
                    trackingScreenName
                )
            )
            showBottomSheet(true)
        },
        shareProperty = { listing ->
            context.shareProperty(listing)
            homeAllViewModel.onListingShared(listing)
        },
        interacted = homeAllViewModel::trackInteraction,
        isFavoriteAnimationEnabled = homeAllViewModel.isFavoriteAnimationEnabled(),
        getCTAs = { listing ->
            homeAllViewModel.getListingCTAs(
                listing,
                context,
                homeAllViewModel.listingCTAActions(context, trackingScreenName, breadcrumb, trackingClickType) { called, clickType, placed ->
                    homeAllViewModel.onListingCalled(called, clickType, trackingScreenName, breadcrumb = breadcrumb, trackLead = placed)
                }
            )
        }
    )
}

/**
 * The when is an expression, so it must cover every HomeFeedIdentifier entry. Adding an entry
 * fails compilation until a breadcrumb is mapped here; for example, NEARBY_PROPERTIES gives
 * HOME_FEED_NEARBY_PROPERTIES_SEE_ALL.
 */
fun HomeFeedIdentifier.getAllTrackingBreadcrumb(): TrackingBreadcrumb {
    return when (this) {
        HomeFeedIdentifier.RECOMMENDED -> TrackingBreadcrumb.HOME_FEED_RECOMMENDED_PROPERTIES_SEE_ALL
        HomeFeedIdentifier.RECENTLY_UPDATED -> TrackingBreadcrumb.HOME_FEED_RECENTLY_UPDATED_SEE_ALL
        HomeFeedIdentifier.RECENTLY_VIEWED -> TrackingBreadcrumb.HOME_FEED_RECENTLY_VIEWED_SEE_ALL
        HomeFeedIdentifier.POPULAR_PROPERTIES -> TrackingBreadcrumb.HOME_FEED_POPULAR_PROPERTIES_SEE_ALL
        HomeFeedIdentifier.NEARBY_PROPERTIES -> TrackingBreadcrumb.HOME_FEED_NEARBY_PROPERTIES_SEE_ALL
    }
}
