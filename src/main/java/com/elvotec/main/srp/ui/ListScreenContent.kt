/*
 * Chooses what the list area shows from the current ListState: a loading placeholder, the paged
 * listing list, or an error view. In the idle and paginating states it hands ListHandler the
 * shared LazyListState and a loadMore callback gated by hasMore, then renders List with the
 * listings and the refresh flag read from isRefreshing. The error view's retry button calls
 * onRefresh rather than loadListings.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.utils.ListHandler
import com.elvotec.base.foundation.utils.ListState
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.main.srp.presentation.SrpUIItem

@Composable
internal fun BoxScope.ListScreenContent(
    state: ListState,
    listState: LazyListState,
    hasMore: Boolean,
    listScreenActions: ListScreenActions,
    locationName: String,
    listings: SnapshotStateList<SrpUIItem>,
    listingCardActions: ListingCardActions,
    listingTrackingActions: ListingTrackingActions,
    onRefresh: () -> Unit,
    isRefreshing: MutableState<Boolean>
) {
    when (state) {
        ListState.InitialLoading -> {
            SRPListLoading()
            // Keyed on Unit, so the jump back to the top runs once each time the initial-loading
            // branch enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                listState.scrollToItem(0)
            }
        }

        ListState.Idle, ListState.PaginatingLoading -> {
            // Remembered per listScreenActions, so ListHandler keeps the same lambda across
            // recompositions until the actions object changes; false marks a normal page load,
            // unlike the true used for pull-to-refresh.
            val loadMore = remember(listScreenActions) {
                { listScreenActions.loadListings(false) }
            }
            ListHandler(
                prefetchCount = 4,
                canPaginate = hasMore,
                listState = listState,
                currentState = state,
                paginate = loadMore
            )
            List(
                listingsListState = listState,
                refreshing = isRefreshing.value,
                locationName = locationName,
                listings = listings,
                listingCardActions = listingCardActions,
                listingTrackingActions = listingTrackingActions,
                listScreenActions = listScreenActions
            )
        }

        ListState.Error -> {
            ErrorView(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.something_went_wrong),
                buttonText = stringResource(R.string.try_again),
                onButtonClick = onRefresh
            )
        }
    }
}
