package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

/**
 * Loading indicator in the current content color.
 */
internal val asyncButtonLoadingContentPreview: @Composable RowScope.() -> Unit = {
    RentAsyncButtonLoading(
        color = LocalContentColor.current,
    )
}
