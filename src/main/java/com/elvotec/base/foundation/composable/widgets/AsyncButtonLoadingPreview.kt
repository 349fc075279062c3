package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Loading indicator shown during async operations.
 */
internal val asyncButtonLoadingPreview: @Composable RowScope.() -> Unit = {
    RentAsyncButtonLoading(
        color = MaterialTheme.colorScheme.primary,
    )
}
