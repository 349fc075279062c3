package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.animateZoomBy
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Toggle between reset and 3x zoom.
 * If currently zoomed in, reset to original size and center.
 * Otherwise animate a 3x zoom.
 */
internal suspend fun zoomToggle(
    state: TransformableState,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
) {
    // Any scale above 1 counts as zoomed. Resetting snaps back without animation, while zooming in
    // animates the current scale times 3.
    if (scale.floatValue > 1f) {
        // Zoomed → reset
        offset.value = Offset.Zero
        scale.floatValue = 1f
    } else {
        // Not zoomed in → animate 3x zoom
        state.animateZoomBy(3f)
    }
}
