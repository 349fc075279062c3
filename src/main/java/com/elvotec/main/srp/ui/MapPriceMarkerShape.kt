/*
 * Builds a map price marker outline: a rounded rectangle with separate corner radii and,
 * optionally, a small triangle pointing down from its bottom centre. The rectangle always stops
 * 7dp above the bottom, so that strip is reserved for the arrow even when none is drawn.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class MapPriceMarkerShape(
    private val showArrow: Boolean, private val topStart: CornerSize,
    private val topEnd: CornerSize,
    private val bottomEnd: CornerSize,
    private val bottomStart: CornerSize
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val topStartPx = topStart.toPx(size, density)
        val topEndPx = topEnd.toPx(size, density)
        val bottomEndPx = bottomEnd.toPx(size, density)
        val bottomStartPx = bottomStart.toPx(size, density)
        val arrowSizePx = with(density) { 7.dp.toPx() }
        // Example: a 100x40 px marker at density 2 gets a 14 px arrow, so the body spans y 0 to
        // 26.
        val rootBoxRect = Rect(0f, 0f, size.width, size.height - arrowSizePx)
        val isLtr = layoutDirection == LayoutDirection.Ltr
        // In right-to-left layouts the start corners sit on the right, so the start and end radii
        // swap sides.
        val topLeftPx = if (isLtr) topStartPx else topEndPx
        val topRightPx = if (isLtr) topEndPx else topStartPx
        val bottomRightPx = if (isLtr) bottomEndPx else bottomStartPx
        val bottomLeftPx = if (isLtr) bottomStartPx else bottomEndPx
        val roundRect = RoundRect(
            rootBoxRect,
            topLeft = CornerRadius(topLeftPx),
            topRight = CornerRadius(topRightPx),
            bottomRight = CornerRadius(bottomRightPx),
            bottomLeft = CornerRadius(bottomLeftPx)
        )
        val path = Path().apply {
            reset()
            addRoundRect(roundRect)
            if (showArrow) {
                val arrowY = size.height - arrowSizePx
                val centerX = (size.width / 2f)

                // The base is twice arrowSizePx wide on the body's bottom edge and the tip touches
                // the shape's bottom; in the example, x 36 to 64 with the tip at (50, 40).
                moveTo(centerX - arrowSizePx, arrowY)
                lineTo(centerX, arrowY + arrowSizePx)
                lineTo(centerX + arrowSizePx, arrowY)
            }
            close()
        }
        return Outline.Generic(path)
    }
}
