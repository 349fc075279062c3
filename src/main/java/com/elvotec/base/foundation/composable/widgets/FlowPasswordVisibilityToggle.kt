package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composable function for displaying the password visibility toggle.
 *
 * @param showPasswordVisibilityIcon Flag indicating if the password visibility icon should be shown.
 * @param passwordVisible Mutable state indicating if the password is visible.
 */
@Composable
internal fun FlowPasswordVisibilityToggle(
    showPasswordVisibilityIcon: Boolean,
    passwordVisible: MutableState<Boolean>,
) {
    // Display the password visibility icon if the show password visibility icon flag is true.
    if (showPasswordVisibilityIcon) {
        // Flipping the shared state here recomposes both this icon and whatever field reads the
        // same state, so the caller must pass the same instance to the field.
        IconButton(
            onClick = {
                passwordVisible.value = !passwordVisible.value
            },
        ) {
            // The icon reads the same state instance the click handler flips, so it never
            // disagrees with the toggle.
            FlowPasswordVisibilityIcon(passwordVisible)
        }
    }
}
