/*
 * Wraps a jump to one fixed pager page as a callable suspend action.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

private class PagerScrollAction(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend operator fun invoke(scrollScope: CoroutineScope) {
        // Jumps without animation and suspends until the pager settles.
        pagerState.scrollToPage(index)
    }
}
