/*
 * Draws the password eye icon, choosing both the image and its content description from the shared
 * visibility flag that the toggle button flips, tinted with the theme's secondary colour.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.elvotec.R

/**
 * Composable function for displaying the password visibility icon.
 *
 * @param passwordVisible Flag indicating if password is visible.
 */
@Composable
internal fun FlowPasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    // Reading passwordVisible.value during composition makes this recompose with the other image
    // whenever the flag is flipped.
    val image =
        if (passwordVisible.value) {
            Icons.Filled.Visibility
        } else {
            Icons.Filled.VisibilityOff
        }

    // Branches on the same flag as the image, so the two always change together.
    val description =
        if (passwordVisible.value) {
            stringResource(id = R.string.hide_password)
        } else {
            stringResource(id = R.string.show_password)
        }

    Icon(
        imageVector = image,
        contentDescription = description,
        tint = MaterialTheme.colorScheme.secondary,
    )
}
