/*
 * Renders call-to-action buttons from a CTAData, in primary and secondary styles. Each function
 * builds the same kind of content (an optional 24dp left icon followed by the title), adds a test
 * tag only when the CTA has one, then picks the async or sync button variant from isAsync. The
 * click handler passes the given click type and breadcrumb to the CTA's asyncAction or action. The
 * primary button uses the big text style; the secondary uses regular text and non-inverted
 * buttons.
 */
package com.elvotec.pdp.ui.features.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentSecondaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType

@Composable
fun CTAPrimaryButton(
    modifier: Modifier = Modifier,
    btnPrimary: CTAData,
    breadcrumb: TrackingBreadcrumb,
    isAsync: Boolean = false,
    trackingClickType: TrackingClickType
) {
    // The icon is drawn only when iconRes is non-null, so a CTA without an icon shows its title
    // alone. The same lambda serves both button variants below.
    val content: @Composable () -> Unit = {
        btnPrimary.iconRes?.let { iconRes ->
            RentPrimaryButtonIcon(
                iconRes = iconRes,
                modifier = Modifier.size(24.dp),
                position = RentPrimaryButtonPosition.LEFT,
            )
        }
        RentPrimaryButtonTextBig(text = btnPrimary.title)
    }
    // Only attach a test tag semantics node when the CTA defines one
    val buttonModifier = modifier.then(btnPrimary.testTag?.let { tag -> Modifier.semantics { testTag = tag } } ?: Modifier)

    if (isAsync) {
        // The suspend lambda is remembered under the breadcrumb, click type and CTA keys.
        // Recompositions keep the same instance until any key compares unequal, and then a new
        // lambda captures the current values.
        val onAsyncClick = remember(breadcrumb, trackingClickType, btnPrimary) {
            // asyncAction receives the click type first and the breadcrumb second, the same order
            // that action uses in the sync branch.
            suspend { btnPrimary.asyncAction(trackingClickType, breadcrumb) }
        }
        RentPrimaryAsyncButton(
            modifier = buttonModifier,
            onClick = onAsyncClick,
            content = { content() }
        )
    } else {
        val onSyncClick = remember(breadcrumb, trackingClickType, btnPrimary) {
            { btnPrimary.action.invoke(trackingClickType, breadcrumb) }
        }
        RentPrimaryButton(
            modifier = buttonModifier,
            onClick = onSyncClick,
            content = { content() }
        )
    }
}

@Composable
fun CTASecondaryButton(
    modifier: Modifier = Modifier,
    btnSecondary: CTAData,
    breadcrumb: TrackingBreadcrumb,
    isAsync: Boolean = false,
    trackingClickType: TrackingClickType
) {
    // Same layout as the primary content, but the title uses RentPrimaryButtonText instead of the
    // big variant.
    val content: @Composable () -> Unit = {
        btnSecondary.iconRes?.let { iconRes ->
            RentPrimaryButtonIcon(
                iconRes = iconRes,
                modifier = Modifier.size(24.dp),
                position = RentPrimaryButtonPosition.LEFT
            )
        }
        RentPrimaryButtonText(text = btnSecondary.title)
    }
    // Only attach a test tag semantics node when the CTA defines one
    val buttonModifier = modifier.then(btnSecondary.testTag?.let { tag -> Modifier.semantics { testTag = tag } } ?: Modifier)

    if (isAsync) {
        val onAsyncClick = remember(breadcrumb, trackingClickType, btnSecondary) {
            suspend { btnSecondary.asyncAction(trackingClickType, breadcrumb) }
        }
        // inverted is fixed to false here, so callers cannot ask for the inverted secondary style.
        RentSecondaryAsyncButton(
            modifier = buttonModifier,
            onClick = onAsyncClick,
            inverted = false,
            content = { content() }
        )
    } else {
        // Remembered under the same keys as the async branch, so the plain click lambda stays
        // stable between recompositions in the same way.
        val onSyncClick = remember(breadcrumb, trackingClickType, btnSecondary) {
            { btnSecondary.action.invoke(trackingClickType, breadcrumb) }
        }
        RentSecondaryButton(
            modifier = buttonModifier,
            onClick = onSyncClick,
            inverted = false,
            content = { content() }
        )
    }
}
