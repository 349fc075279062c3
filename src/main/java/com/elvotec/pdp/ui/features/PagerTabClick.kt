/*
 * Click handler that moves a pager straight to one fixed page index.
 */
package com.elvotec.pdp.ui.features

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PagerTabClick(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // scrollToPage is a suspend call, so invoke launches it on the given scope rather than
        // calling it directly.
        coroutineScope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
