/*
 * Renders a search result list: a sticky bar with filter and saved-search buttons, a sort bar
 * shown only while results exist and the user scrolls up, and a pull-to-refresh box around the
 * content. ListScreen owns the refresh flag and one refresh lambda that the pull gesture, the sort
 * callback and the content all share. The lambda sets the flag, waits for loadListings(true) in
 * the composition's coroutine scope, hides the indicator and then clears the flag. isScrollingUp
 * turns the lazy list's first visible index and offset into a scroll direction. List shows
 * EmptyList when there are no items, otherwise a tracked lazy column of cards.
 */
package com.elvotec.main.srp.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListListingCard
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.LazyColumnWithItemTracking
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.surfaceContainerVariant
import com.elvotec.base.foundation.utils.ListState
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.AppTheme as AppThemeModel
import com.elvotec.domain.model.SavedSearchMode
import com.elvotec.domain.model.Sort
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.srp.presentation.SrpUIItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Wires the list state, refresh state and action bundles together. The header bars are left out
 * while the listing state is InitialLoading, and every reload started from this screen goes
 * through the single refresh lambda.
 */
@Composable
@Suppress("LongParameterList", "InjectDispatcher")
fun ListScreen(
    listings: SnapshotStateList<SrpUIItem>,
    totalCount: Int,
    locationName: String,
    filterCount: Int,
    listingsListState: StateFlow<ListState>,
    hasMore: Boolean,
    sort: Sort?,
    listScreenActions: ListScreenActions,
    savedSearchActions: SavedSearchActions,
    listingCardActions: ListingCardActions,
    listingTrackingActions: ListingTrackingActions,
    savedSearchMode: StateFlow<SavedSearchMode>,
) {
    // The State object is kept as well as the delegated var because ListScreenContent receives the
    // State itself. Both the local var and the content therefore read and write the same flag.
    val isRefreshingState = remember { mutableStateOf(value = false) }
    var isRefreshing by isRefreshingState
    val coroutineScope = rememberCoroutineScope()
    // Reading .value here makes this composable recompose on every emission, but only while the
    // lifecycle is at least started.
    val list = listingsListState.collectAsStateWithLifecycle().value

    // Shared by isScrollingUp, which drives the sort bar, and by ListScreenContent. Scrolling the
    // content is what shows or hides the sort bar.
    val listState = rememberLazyListState()

    val state = rememberPullToRefreshState()

    // Remembered against the actions, scope and pull state, so the same lambda survives
    // recompositions and is rebuilt only when one of those keys changes.
    val refresh: () -> Unit = remember(listScreenActions, coroutineScope, state) {
        {
            // The flag is set before the coroutine starts, so the indicator shows in the same
            // frame as the gesture or the sort tap.
            isRefreshing = true
            coroutineScope.launch {
                // The indicator is hidden only after this call returns, so it stays visible for
                // the whole reload.
                listScreenActions.loadListings(true)
                // The indicator animates out before the flag drops, so it does not snap away when
                // isRefreshing turns false.
                state.animateToHidden()
                isRefreshing = false
            }
        }
    }

    Column {
        // During the first load neither the filter/saved-search bar nor the sort bar is shown.
        if(list != ListState.InitialLoading) {
            StickyListActionBar(
                filterCount = filterCount,
                onFiltersClick = listScreenActions.onFiltersClick,
                savedSearchMode = savedSearchMode,
                savedSearchActions = savedSearchActions,
            )
            if (totalCount > 0) {
                // The bar animates in on any upward movement and out on downward movement, based
                // on isScrollingUp.
                AnimatedVisibility(visible = listState.isScrollingUp().value) {
                    // The new sort is handed to the actions first and then refresh runs. The
                    // reload therefore uses the chosen sort and shows the refresh indicator.
                    SortBar(totalCount, sort = sort, onSort = {sort ->
                        listScreenActions.onSort(sort)
                        refresh()
                    }
                    )
                }
            }
        }

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = refresh,
            state = state,
            indicator = {
                val modifier =  Modifier.align(Alignment.TopCenter)
                    .then(
                        if(list == ListState.InitialLoading) {
                            // With no header bars during initial loading, the indicator is pushed
                            // down by a fixed 93dp instead of sitting at the top edge of the box.
                            Modifier.padding(top = 93.dp)
                        } else {
                            Modifier
                        }
                    )
                PullToRefreshDefaults.Indicator(
                    modifier = modifier,
                    isRefreshing = isRefreshing,
                    state = state,
                    color = MaterialTheme.colorScheme.secondary,
                )
            },
            content = {
                ListScreenContent(
                    state = list,
                    listState = listState,
                    hasMore = hasMore,
                    listScreenActions = listScreenActions,
                    locationName = locationName,
                    listings = listings,
                    listingCardActions = listingCardActions,
                    listingTrackingActions = listingTrackingActions,
                    onRefresh = refresh,
                    isRefreshing = isRefreshingState,
                )
            })
    }
}

/**
 * The filter button sits on the left and the saved-search button on the right. The weighted Spacer
 * takes up all the leftover width between them.
 */
@Composable
fun StickyListActionBar(
    filterCount: Int,
    onFiltersClick: () -> Unit,
    savedSearchMode: StateFlow<SavedSearchMode>,
    savedSearchActions: SavedSearchActions
) {
    Column {
            Row(modifier = Modifier.padding(6.dp)) {
                FiltersButton(
                    count = filterCount,
                    onFiltersClick = onFiltersClick,
                )
                Spacer(modifier = Modifier.weight(1f))
                SavedSearchButton(
                    savedSearchMode = savedSearchMode,
                    savedSearchActions = savedSearchActions
                )
            }
        }
}

/**
 * Shows either the empty-result view or a lazy column whose visible item keys are reported to
 * listing tracking.
 */
@Composable
@Suppress("LongParameterList")
internal fun List(
    listingsListState: LazyListState,
    refreshing: Boolean,
    locationName: String,
    listings: SnapshotStateList<SrpUIItem>,
    listingCardActions: ListingCardActions,
    listingTrackingActions: ListingTrackingActions,
    listScreenActions: ListScreenActions,
) {
    // An empty list shows the zero-results message for the current location instead of an empty
    // column.
    if (listings.isEmpty()) {
        EmptyList(locationName)
    } else {
        // Items are keyed by id, so rows keep their state when the list changes.
        // onVisibleKeysChanged passes the keys currently on screen to updateItemsOnScreen.
        LazyColumnWithItemTracking(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerVariant),
            items = listings,
            keyExtractor = { it.id },
            state = listingsListState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            onVisibleKeysChanged = listingTrackingActions.updateItemsOnScreen,
        ) { _, item ->
            if (!refreshing) {
                // While refreshing, every item slot emits nothing, so stale cards are not drawn.
                // Otherwise a listing becomes a HomeViewAllCard tracked under SRP_LIST, and the
                // announcement gets a card whose dismiss goes to listScreenActions.
                when (item) {
                    is SrpUIItem.ListingItem -> ListListingCard(
                        listing = item.listing,
                        type = ListingCardType.HomeViewAllCard,
                        screenName = TrackingScreenName.SRP_LIST,
                        actions = listingCardActions
                    )

                    is SrpUIItem.CostAndFeesAnnouncement -> CostAndFeesAnnouncementCard(
                        onDismiss = listScreenActions.onCostsAndFeesAnnouncementDismiss
                    )
                }
            }
        }
    }
}

/**
 * The location name is formatted into the in_place string, which forms the subtitle under the
 * zero-homes title.
 */
@Composable
fun EmptyList(currentLocation: String) {
    ErrorView(
        title = stringResource(R.string.zero_homes_found),
        subtitle = stringResource(R.string.in_place, currentLocation),
    )
}

/**
 * The returned state starts as true, so the sort bar is visible before any scroll happens.
 */
@Composable
fun LazyListState.isScrollingUp(): State<Boolean> {
    return produceState(initialValue = true) {
        // Int.MAX_VALUE makes the first emission count as a row change, and any real index is
        // smaller than it. For example, a first emission of (0, 0) yields true.
        var lastFirst = Int.MAX_VALUE
        var lastScroll = 0
        // Emits the index/offset pair whenever either value changes during a scroll.
        snapshotFlow { firstVisibleItemIndex to firstVisibleItemScrollOffset }
            .collect { (firstIdx, firstOffset) ->
                val changedRow = firstIdx != lastFirst
                val partialMovement = firstOffset != lastScroll
                if (changedRow || partialMovement) {
                    // A row change decides by index alone: going from 5 to 3 gives true (up) and
                    // from 3 to 5 gives false. Within the same row the offset decides: going from
                    // 120 to 80 gives true.
                    value = if (changedRow) {
                        firstIdx < lastFirst
                    } else {
                        firstOffset < lastScroll
                    }
                    // The last index and offset are stored only after a change, so the next
                    // comparison is made against the most recent position.
                    lastFirst = firstIdx
                    lastScroll = firstOffset
                }
            }
    }
}

/**
 * An outer surface-coloured padded box holds a rounded inner row with an info icon, the message,
 * and a close icon that calls onDismiss. The test tags let UI tests find the card, its text and
 * its close button.
 */
@Composable
private fun CostAndFeesAnnouncementCard(
    onDismiss: () -> Unit
) {
    Box(modifier = Modifier
        .background(MaterialTheme.colorScheme.surface)
        .padding(12.dp)
        .semantics(mergeDescendants = false) {
            testTag = "srp_tcr_announcement_card"
        }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.surfaceContainerHighest,
                        RoundedCornerShape(4.dp)
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The icon is decorative and carries no content description.
                Icon(painter = painterResource(id = R.drawable.ic_information), contentDescription = null, tint = MaterialTheme.colorScheme.secondary)
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            testTag = "srp_tcr_announcement_card_text"
                        },
                    text = stringResource(id = R.string.cost_and_fees_announcement),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.rentBody3,
                    lineHeight = 20.sp
                )
                // Tapping the close icon calls onDismiss without a ripple.
                Icon(
                    painter = painterResource(id = R.drawable.ic_x_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .noRippleClickable(onClick = onDismiss)
                        .semantics(mergeDescendants = false) {
                            testTag = "close_x_button"
                        },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
    }
}

@Preview
@Composable
private fun StickyListActionBarPreview() = AppTheme {
    // Uses a fixed filter count, a Create saved-search mode in a MutableStateFlow and stub
    // actions, so the bar renders without a view model.
    StickyListActionBar(
        filterCount = 5,
        onFiltersClick = {},
        savedSearchMode = MutableStateFlow(SavedSearchMode.Create),
        savedSearchActions = SavedSearchActions.stub()
    )
}

@Preview
@Composable
private fun SortBarPreview() = AppTheme {
    // A null sort previews the bar with no sort chosen.
    SortBar(
        count = 100,
        sort = null,
        onSort = {  }
    )
}

@Preview
@Composable
private fun SRPListLoadingPreview() = AppTheme {
    SRPListLoading()
}

/**
 * DarkModeProvider supplies the theme flow passed to AppTheme, so the card is previewed under each
 * theme value it provides.
 */
@Preview
@Composable
private fun CostAndFeesAnnouncementCardPreview(
    @PreviewParameter(DarkModeProvider::class) theme: StateFlow<AppThemeModel>
) = AppTheme(theme) {
    CostAndFeesAnnouncementCard(
        onDismiss = {}
    )
}
