/*
 * Turns a lazy list's scroll position into a toolbar opacity from 0 to 1 and reports it, and
 * scrolls a lazy list to the first feature of a given type. Opacity stays 0 until the first item
 * has scrolled past half the toolbar height, then rises linearly to 1 at three quarters of it, and
 * is 1 once a later item leads the list.
 */
package com.elvotec.pdp.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.min

import com.elvotec.pdp.presentation.features.PDPFeature
import com.elvotec.pdp.presentation.features.PDPFeatureType

/**
 * Readers outside any provider get 0f, a fully transparent toolbar.
 */
val LocalPDPToolbarAlphaProvider: ProvidableCompositionLocal<Float> = compositionLocalOf { 0f }

@Composable
fun CalculateToolbarAlpha(
    scrollState: LazyListState,
    alphaListener: (Float) -> Unit,
    height: Dp
) {
    val halfToolbarHeightPx = with(LocalDensity.current) { (height * 0.5f).toPx() }
    val maxToolbarHeightPx = with(LocalDensity.current) { (height * 0.75f).toPx() }
    // Width of the fade band, e.g. height 100px gives half 50px, max 75px, diff 25px.
    val diffPx = maxToolbarHeightPx - halfToolbarHeightPx

    val alphaState by remember {
        derivedStateOf {
            if (scrollState.firstVisibleItemIndex == 0) {
                computeScrollPercentage(
                    scrollState.firstVisibleItemScrollOffset,
                    halfToolbarHeightPx,
                    diffPx
                )
            } else {
                1f
            }
        }
    }

    // Restarts only when the derived alpha changes, so the listener gets each distinct value once.
    LaunchedEffect(key1 = alphaState) {
        alphaListener(alphaState)
    }
}

// Progress of the scroll between half and three quarters of the toolbar height, capped at 1.
private fun computeScrollPercentage(
    pxScrollState: Int,
    pxHalf: Float,
    pxDiff: Float
): Float {
    return if (pxScrollState.toFloat() >= pxHalf) {
        // E.g. offset 60px with half 50px and diff 25px gives (60-50)/25 = 0.4.
        return min((pxScrollState.toFloat() - pxHalf) / pxDiff, 1f)
    } else {
        0f
    }
}

internal suspend fun LazyListState.scrollToFeature(
    regularItemsOnTop: Int = 0,
    items: List<PDPFeature>,
    target: PDPFeatureType,
    targetAction: ((PDPFeature) -> Unit)? = null,
    scrollOffset: Int = 0
) {
    items
        .firstOrNull {
            it.type == target
        }
        ?.let {
            // Runs on the matched feature before the scroll starts.
            targetAction?.invoke(it)
            // Index is the feature's list position shifted by the items placed above it, clamped
            // to 0..items.size.
            animateScrollToItem(
                index = items
                    .indexOf(it)
                    .plus(regularItemsOnTop)
                    .coerceIn(0, items.size),
                scrollOffset = scrollOffset
            )
        }
}
