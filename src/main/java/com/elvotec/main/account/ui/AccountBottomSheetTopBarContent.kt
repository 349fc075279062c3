/*
 * Holds the account bottom sheet's top bar settings and, when invoked as a composable, passes each
 * one unchanged to BottomSheetTopBar. It adds no logic, so back-button visibility and behaviour
 * come only from showBackButton and onBack.
 */
package com.elvotec.main.account.ui

import androidx.compose.runtime.Composable

import com.elvotec.base.foundation.composable.features.BottomSheetTopBar

private class AccountBottomSheetTopBarContent(
    private val title: String,
    private val onCancel: () -> Unit,
    private val showBackButton: Boolean,
    private val onBack: () -> Unit,
    private val screenTestTag: String,
) {
    @Composable
    operator fun invoke() {
        BottomSheetTopBar(
            title = title,
            onCancel = onCancel,
            showBackButton = showBackButton,
            onBack = onBack,
            screenTestTag = screenTestTag,
        )
    }
}
