/*
 * Calls paginate when the last visible row of a lazy list comes within prefetchCount rows of the
 * end, while pagination is allowed and the list is idle.
 */
package com.elvotec.base.foundation.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun ListHandler(
    prefetchCount: Int = 2,
    canPaginate: Boolean,
    listState: LazyListState,
    currentState: ListState,
    paginate: () -> Unit
) {
    // Recreated when canPaginate or prefetchCount changes, so the flag follows their current
    // values.
    val shouldPaginate = remember(canPaginate, prefetchCount) {
        derivedStateOf {
            val totalItemCount = listState.layoutInfo.totalItemsCount
            // Turns the index into a 1-based position, or 1 when nothing is visible; with 20 items
            // and prefetchCount 2, index 18 gives 19 > 18, so paging starts.
            val lastVisibleItem =
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            return@derivedStateOf canPaginate && lastVisibleItem > (totalItemCount - prefetchCount)
        }
    }
    // Relaunches only when the flag flips, so paginate runs once per false-to-true change; if the
    // list is not Idle then, nothing retries until the flag changes again.
    LaunchedEffect(key1 = shouldPaginate.value) {
        if (shouldPaginate.value && currentState == ListState.Idle) {
            paginate()
        }
    }
}
