package com.elvotec.leads.base.composable

import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.composable.features.RentAppBarWithTitle
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.TrailingCancelButton

/**
 * App bar for tours screens that picks a one- or two-line title layout from the subtitle.
 */
class ToursScaffoldAppBar(
    private val subtitle: String?,
    private val leading: @Composable () -> Unit,
    private val title: String,
    private val showCloseButton: Boolean,
    private val onCancel: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null, empty or whitespace-only subtitle falls back to the single-title bar, so no
        // blank second line shows.
        if (!subtitle.isNullOrBlank()) {
            // Here the smart cast makes subtitle non-null.
            RentAppBarWithTwoLevelTitle(
                leading = leading,
                title = title,
                subtitle = subtitle,
                trailing = {
                    if (showCloseButton) CloseButtonWithX(onCancel)
                    else TrailingCancelButton(onCancel)
                },
            )
        } else {
            // Both branches share the same trailing rule: a close X when showCloseButton, else a
            // cancel button, both calling onCancel.
            RentAppBarWithTitle(
                leading = leading,
                title = title,
                trailing = {
                    if (showCloseButton) CloseButtonWithX(onCancel)
                    else TrailingCancelButton(onCancel)
                },
            )
        }
    }
}
