package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Container for the outlined text field with custom styling.
 *
 * @param enabled Flag indicating whether the text field is enabled.
 * @param showError Flag indicating whether to display an error state.
 * @param interactionSource Interface for tracking user interactions.
 */
@Composable
internal fun RentOutlinedTextFieldContainer(
    enabled: Boolean,
    showError: Boolean,
    interactionSource: MutableInteractionSource,
) {
    // Set up the container with specified parameters.
    RentOutlinedContainer(
        enabled = enabled,
        isError = showError,
        source = interactionSource,
        colors = rentOutlinedTextFieldColors,
        shape = OutlinedTextFieldDefaults.shape,
        borderThickness = 1.dp,
    )
}
