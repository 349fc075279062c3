/*
 * Positions the sort menu popup. It turns a 4 dp gap into pixels, lines the popup's end edge up
 * with the anchor's end edge in either layout direction, and then clamps the offset into the
 * window.
 */
package com.elvotec.main.srp.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the sort menu just below its anchor, its end edge on the anchor's end, kept inside the
 * window.
 */
internal class SortDropdownPositionProvider(private val density: Density) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // The gap is converted per call with the supplied density. At density 2 it comes to 8 px.
        val gap = with(density) { 4.dp.roundToPx() }
        // In left-to-right layouts the popup's right edge meets the anchor's right edge: an anchor
        // right of 1000 and a width of 300 give x = 700. In right-to-left layouts the end is the
        // left edge, so x is the anchor's left.
        val x = if (layoutDirection == LayoutDirection.Ltr) anchorBounds.right - popupContentSize.width else anchorBounds.left
        val y = anchorBounds.bottom + gap
        // When the popup is wider or taller than the window, the upper bound drops to 0 and the
        // offset pins to the top or start of the window.
        return IntOffset(
            x.coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0)),
            y.coerceIn(0, (windowSize.height - popupContentSize.height).coerceAtLeast(0)),
        )
    }
}
