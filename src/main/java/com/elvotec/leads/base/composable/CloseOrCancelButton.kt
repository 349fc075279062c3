/*
 * Chooses one of two dismissal widgets. Both widgets receive the same cancel callback.
 */
package com.elvotec.leads.base.composable

import androidx.compose.runtime.Composable

import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.TrailingCancelButton

@Composable
internal fun CloseOrCancelButton(
    showCloseButton: Boolean,
    onCancel: () -> Unit
) {
    // When true, an X close button is shown. Otherwise a trailing cancel button is shown.
    if (showCloseButton) {
        CloseButtonWithX(onCancel)
    } else {
        TrailingCancelButton(onCancel)
    }
}
