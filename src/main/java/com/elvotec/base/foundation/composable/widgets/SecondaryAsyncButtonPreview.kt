package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Secondary async button with default label content.
 *
 * @see RentSecondaryAsyncButton for customization options
 */
internal val secondaryAsyncButtonPreview: @Composable () -> Unit = {
    val rememberedClickHandler: suspend () -> Unit = remember {
        // Remembered so the same handler instance survives recomposition instead of being passed
        // anew each frame.
        asyncClickPreviewHandler
    }
    RentSecondaryAsyncButton(
        onClick = rememberedClickHandler,
        enabled = false,
        content = {
            Text(text = "Preview")
        },
    )
}
