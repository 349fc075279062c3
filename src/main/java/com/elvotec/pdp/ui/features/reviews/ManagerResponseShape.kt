package com.elvotec.pdp.ui.features.reviews

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The background of a property manager's reply: a rounded box under a small pointer at its top
 * start, like a speech bubble answering the review above it.
 */
class ManagerResponseShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val pointer = with(density) { 12.dp.toPx() }
        val corner = with(density) { 4.dp.toPx() }
        // Example: a 12dp pointer at 2x density is 24px. In left-to-right layout the tip spans x
        // 48 to 72. In right-to-left it mirrors to width minus 72 up to width minus 48.
        val start = if (layoutDirection == LayoutDirection.Ltr) pointer * 2 else size.width - pointer * 3
        val path = Path().apply {
            // The box starts one pointer height down, which leaves room for the triangle above it.
            addRoundRect(RoundRect(0f, pointer, size.width, size.height, CornerRadius(corner)))
            moveTo(start, pointer)
            // The apex sits half a pointer in, at the very top edge.
            lineTo(start + pointer / 2, 0f)
            lineTo(start + pointer, pointer)
            close()
        }
        return Outline.Generic(path)
    }
}
