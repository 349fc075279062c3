/*
 * Composes RentSecondaryAsyncButton with placeBottom true, a "Preview" label and a no-op handler.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val secondaryAsyncButtonPreviewAlt: @Composable () -> Unit = {
    val rememberedClickHandler: suspend () -> Unit = remember {
        // remember keeps one handler reference across recompositions of this slot.
        asyncClickPreviewHandlerAlt
    }
    RentSecondaryAsyncButton(
        onClick = rememberedClickHandler,
        placeBottom = true,
        content = {
            Text(text = "Preview")
        },
    )
}
