/*
 * Returns a bound reference to the pager's current page, reread on each get().
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.pager.PagerState
import kotlin.reflect.KProperty0

internal fun pagerCurrentPage(pagerState: PagerState): KProperty0<Int> = pagerState::currentPage
