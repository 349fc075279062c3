/*
 * Wraps the account bottom sheet's body so it can be invoked with the sheet's ColumnScope. The
 * content is always drawn first. A bottom bar, when given, is appended only for the Opened
 * keyboard state, after a 24dp spacer.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.composable.features.Keyboard

private class AccountBottomSheetContentSlot(
    private val content: @Composable (ColumnScope) -> Unit,
    private val bottomBar: @Composable (() -> Unit)?,
    private val keyboard: Keyboard?,
) {
    /**
     * A null bottomBar, a null keyboard or any other keyboard state draws the content alone.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        content(columnScope)
        // While the keyboard is open, the bottom bar is drawn at the end of the content.
        if (bottomBar != null && keyboard is Keyboard.Opened) {
            Spacer(Modifier.height(24.dp))
            bottomBar()
        }
    }
}
