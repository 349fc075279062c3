package com.elvotec.leads.base.composable

import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.composable.features.RentAppBarWithTitle
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle

/**
 * App bar for tours screens that picks a one- or two-line title layout from the subtitle.
 */
@Composable
internal fun ToursScaffoldTopBar(
    subtitle: String?,
    actions: (@Composable () -> Unit)?,
    title: String,
    showBack: Boolean,
    onCancel: () -> Unit,
) {
    val leading = actions ?: {}
    // A null, empty or whitespace-only subtitle falls back to the single-title bar, so no
    // blank second line shows.
    if (!subtitle.isNullOrBlank()) {
        // Here the smart cast makes subtitle non-null.
        RentAppBarWithTwoLevelTitle(
            leading = leading,
            title = title,
            subtitle = subtitle,
            trailing = { CloseOrCancelButton(showBack, onCancel) },
        )
    } else {
        // Both branches share the same trailing rule: a close X when showBack, else a
        // cancel button, both calling onCancel.
        RentAppBarWithTitle(
            leading = leading,
            title = title,
            action = { CloseOrCancelButton(showBack, onCancel) },
        )
    }
}
