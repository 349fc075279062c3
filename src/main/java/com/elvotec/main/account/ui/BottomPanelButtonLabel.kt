/*
 * Holds a button label and renders it with RentPrimaryButtonText. invoke extends RowScope, so it
 * can only be called where a RowScope receiver is available.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText

private class BottomPanelButtonLabel(
    private val buttonText: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        RentPrimaryButtonText(buttonText)
    }
}
