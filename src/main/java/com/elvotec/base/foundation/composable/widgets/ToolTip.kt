/*
 * Shows a plain tooltip whose visibility is driven entirely by the caller's TooltipState, and
 * turns each change of that state from visible to hidden into one onDismiss call. The box is given
 * no anchor content of its own.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * A plain tooltip showing [tooltipContent] while [state] is visible; [onDismiss] runs when it
 * goes away.
 */
@Composable
fun RentToolTip(
    state: TooltipState,
    onDismiss: () -> Unit,
    tooltipContent: @Composable () -> Unit,
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { tooltipContent() } },
        state = state,
        content = {},
    )
    // Remembered across recompositions, it records that the tooltip has been shown, so a state
    // that starts hidden never fires onDismiss.
    val wasVisible = remember { mutableStateOf(false) }
    LaunchedEffect(state.isVisible) {
        if (state.isVisible) {
            wasVisible.value = true
        } else if (wasVisible.value) {
            wasVisible.value = false
            onDismiss()
        }
    }
}
