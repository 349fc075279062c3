package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.PreviewAppTheme

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A bottom bar container that slides down out of view in proportion to how much of a target
 * [LazyColumn] section is visible.
 *
 * The vertical offset of the bar equals its own measured height multiplied by the visible fraction
 * of the target section: a fully visible section pushes the bar down by its full height, while a
 * section that is scrolled past leaves the bar in place.
 *
 * @param lazyListState The [LazyListState] attached to the [LazyColumn] to observe scrolling.
 * @param targetSectionIndex The [LazyColumn] item index of the header or target section.
 * @param extraTopOffset Additional vertical offset subtracted from the target section's top bounds.
 * @param bottomBarContent The specific layout content composable to display inside the bottom bar container.
 * @param modifier Modifier to apply to the bar's container layout envelope.
 */
@Composable
fun SectionVisibilityBottomBar(
    lazyListState: LazyListState,
    targetSectionIndex: Int,
    extraTopOffset: Dp = 0.dp,
    bottomBarContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at 1 so the bar begins hidden until the list reports where the target section is.
    var sectionVisibilityPercentage by remember { mutableFloatStateOf(1f) }
    // Stays 0 until the first layout pass reports a size, so the first frame draws the bar
    // unshifted even though visibility starts at 1.
    var bottomBarHeight by remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current

    // Keyed on the list state, targetSectionIndex, extraTopOffset and density, so a change to any of
    // them restarts the flow with the new values.
    LaunchedEffect(lazyListState, targetSectionIndex, extraTopOffset, density) {
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val targetItem = layoutInfo.visibleItemsInfo.find { it.index == targetSectionIndex }

            if (targetItem == null) {
                // The section is not laid out: it counts as scrolled past (0) when later items are
                // visible, otherwise as fully visible (1).
                val firstVisibleIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
                if (firstVisibleIndex > targetSectionIndex) 0f else 1f
            } else {
                // Subtracting this makes the section count as starting higher, so for the same
                // scroll position less of it counts as visible, which hides less of the bar.
                val extraTopOffsetPx = with(density) { extraTopOffset.toPx() }
                // When an item is taller than the viewport, cases 2 and 3 can both hold, and case
                // 2 is taken first, counting the height from the viewport top to the item's bottom
                // edge.
                val targetTopOffset = targetItem.offset - extraTopOffsetPx
                val targetBottomOffset = targetTopOffset + targetItem.size
                val viewportEndOffset = layoutInfo.viewportEndOffset

                val visiblePixels = when {
                    // Case 1: Item is fully contained within the viewport
                    targetTopOffset >= 0 && targetBottomOffset <= viewportEndOffset -> {
                        targetItem.size.toFloat()
                    }
                    // Case 2: Item is cut off at the top but bottom is still visible
                    targetTopOffset < 0 && targetBottomOffset > 0 -> {
                        // The bottom edge offset equals the visible height here, e.g. top at -30
                        // px with size 100 px leaves 70 px.
                        targetBottomOffset.toFloat()
                    }
                    // Case 3: Item is cut off at the bottom but top is visible
                    targetTopOffset < viewportEndOffset && targetBottomOffset > viewportEndOffset -> {
                        (viewportEndOffset - targetTopOffset).toFloat()
                    }
                    // Case 4: Item lies entirely outside the viewport
                    else -> 0f
                }
                // A zero-height item would divide by zero, so it counts as fully visible instead.
                if (targetItem.size > 0) {
                    (visiblePixels / targetItem.size.toFloat()).coerceIn(0f, 1f)
                } else {
                    1f
                }
            }
        }
            .distinctUntilChanged()
            .collect { visibility ->
                sectionVisibilityPercentage = visibility
            }
    }

    // Worked example: a 56 px bar with the section 50% visible is pushed down 28 px; at 0 it sits
    // in place, at 1 it is fully below its slot.
    val slideOutPixelOffset = (bottomBarHeight * sectionVisibilityPercentage).roundToInt()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .offset {
                // Supplying the offset in a lambda applies it during placement, so a scroll-driven
                // change moves the bar without resizing the layout.
                IntOffset(x = 0, y = slideOutPixelOffset)
            }
            .onGloballyPositioned { coordinates ->
                bottomBarHeight = coordinates.size.height.toFloat()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        bottomBarContent()
    }
}

@PreviewLightDark
@Composable
private fun SectionVisibilityBottomBarPreview() {
    PreviewAppTheme {
        val lazyListState = rememberLazyListState()
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(state = lazyListState) {
                items(30) { index ->
                    BasicText(
                        text = "Item $index",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    )
                }
            }
            SectionVisibilityBottomBar(
                lazyListState = lazyListState,
                targetSectionIndex = 10,
                bottomBarContent = { BasicText(text = "Bottom bar") },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
