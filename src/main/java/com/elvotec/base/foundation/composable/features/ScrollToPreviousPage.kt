/*
 * Animates the pager one page back from the page it currently shows.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(page = pagerState.currentPage - 1)
}
