/*
 * Starts a forced reload through loadListings(true), then clears the shared refreshing flag and
 * suspends until the pull-to-refresh indicator has animated out of view.
 */
package com.elvotec.main.srp.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun refreshListings(
    listScreenActions: ListScreenActions,
    pullToRefreshState: PullToRefreshState,
    isRefreshing: MutableState<Boolean>
) {
    listScreenActions.loadListings(true)
    isRefreshing.value = false
    pullToRefreshState.animateToHidden()
}
