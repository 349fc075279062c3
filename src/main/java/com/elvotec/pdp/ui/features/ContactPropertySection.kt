/*
 * Renders a contact card made of a header and up to three CTA buttons. ContactPropertySection
 * picks a tracking breadcrumb and click type from isTop and hands the CTA map to CTAButtons.
 * CTAButtons ranks the available CTAs into primary, secondary and tertiary slots. Each slot is
 * drawn by ContactPrimaryButton or ContactSecondaryButton, which share the Button content. The
 * call CTA gets the async button variant and fires asyncAction; every other CTA fires action. Both
 * callbacks receive the same click type and breadcrumb.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentSecondaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType

/**
 * Card with a header and the contact CTA buttons, tracked as the top or bottom contact card.
 */
@Composable
fun ContactPropertySection(
    isTop: Boolean,
    ctas: Map<CTAType, CTAData>,
) {
    // Both tracking values come from isTop alone, so the same ctas map reports different
    // breadcrumbs and click types in the top and bottom cards.
    val parentBreadcrumb =
        if (isTop) TrackingBreadcrumb.PDP_CONTACT_CARD_TOP else TrackingBreadcrumb.PDP_CONTACT_CARD_BOTTOM
    Surface(
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
    ) {

        // This click type is passed with the breadcrumb into every button callback, so all buttons
        // in one card report the same pair.
        val parentClickType =
            if (isTop) TrackingClickType.LEAD_ACTIONS_TOP else TrackingClickType.LEAD_ACTIONS_BOTTOM
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ContactPropertyHeader()
            // A CTA type missing from the map produces no button, so the card can show only the
            // header.
            CTAButtons(ctas, parentClickType, parentBreadcrumb)
        }
    }
}

/**
 * Builds CTA buttons with explicit test tags to distinguish them
 */
@Composable
private fun CTAButtons(
    ctas: Map<CTAType, CTAData>,
    parentClickType: TrackingClickType,
    parentBreadcrumb: TrackingBreadcrumb,
) {
    // The tour icon is always replaced here, whatever iconRes the map supplied. A missing entry
    // stays null and falls out of the slot ranking below.
    val requestTourButton =
        ctas[CTAType.REQUEST_TOUR]?.copy(
            iconRes = R.drawable.ic_account_filled,
            testTag = "Request Tour"
        )
    // Email and call keep their own icons; only their test tags are overridden, so UI tests can
    // tell the buttons apart.
    val emailButton = ctas[CTAType.EMAIL]?.copy(testTag = "inline_send_email_btn")
    val callButton = ctas[CTAType.CALL]?.copy(testTag = "Call")

    // The first available CTA in the order tour, email, call becomes the primary button
    val (primaryCTA, secondaryCTA, tertiaryCTA) = when {
        // Example: with only EMAIL and CALL in the map, this branch is skipped and the next one
        // makes email primary, call secondary and leaves no tertiary. When the tour exists, the
        // email and call slots may still be null.
        requestTourButton != null -> Triple(requestTourButton, emailButton, callButton)
        emailButton != null -> Triple(emailButton, callButton, null)
        // With only CALL present, the call CTA becomes the primary button and is rendered with the
        // async variant.
        callButton != null -> Triple(callButton, null, null)
        else -> Triple(null, null, null)
    }

    if (primaryCTA != null) {
        // The slot is compared against the call copy, so only the call CTA switches to the async
        // button, which invokes asyncAction instead of action.
        val isUsingAsyncButton = primaryCTA == callButton
        ContactPrimaryButton(
            primaryCTA = primaryCTA,
            parentClickType = parentClickType,
            parentBreadcrumb = parentBreadcrumb,
            isUsingAsyncButton = isUsingAsyncButton
        )
    }
    // The secondary and tertiary slots both use the secondary button style; only the first slot
    // gets the primary style.
    if (secondaryCTA != null) {
        val isUsingAsyncButton = secondaryCTA == callButton
        ContactSecondaryButton(
            secondaryCTA = secondaryCTA,
            parentClickType = parentClickType,
            parentBreadcrumb = parentBreadcrumb,
            isUsingAsyncButton = isUsingAsyncButton
        )
    }
    if (tertiaryCTA != null) {
        val isUsingAsyncButton = tertiaryCTA == callButton
        ContactSecondaryButton(
            secondaryCTA = tertiaryCTA,
            parentClickType = parentClickType,
            parentBreadcrumb = parentBreadcrumb,
            isUsingAsyncButton = isUsingAsyncButton
        )
    }
}

@Composable
private fun ContactPropertyHeader() {
    // The header is centred across the full width, while the paragraph below keeps its default
    // alignment.
    SectionHeaderText(
        text = stringResource(R.string.contact_property),
        modifier = Modifier
            .fillMaxWidth(),
        align = TextAlign.Center
    )
    SectionParagraphText(stringResource(R.string.contact_property_message))
}

/**
 * Draws an optional leading icon followed by the title text, as the content of both primary and
 * secondary buttons.
 */
@Composable
@Suppress("LEAKED_IN_PLACE_LAMBDA", "WRONG_INVOCATION_KIND")
private fun Button(
    title: String,
    iconRes: Int?,
    contentDescription: String,
) {
    // When iconRes is null, the button shows text only.
    if (iconRes != null) {
        RentPrimaryButtonIcon(
            modifier = Modifier.size(24.dp),
            iconRes = iconRes,
            contentDescription = contentDescription,
            position = RentPrimaryButtonPosition.LEFT
        )
    }
    RentPrimaryButtonTextBig(title)
}

@Composable
private fun ContactPrimaryButton(
    primaryCTA: CTAData,
    parentClickType: TrackingClickType,
    parentBreadcrumb: TrackingBreadcrumb,
    isUsingAsyncButton: Boolean = false,
) {
    @Composable
    fun buildButton() {
        // The title is also used as the icon's content description.
        Button(primaryCTA.title, primaryCTA.iconRes, primaryCTA.title)
    }

    // The primary button gets 20dp of extra top padding. The test tag semantics are added only
    // when testTag is non-null; otherwise the empty Modifier leaves the chain unchanged.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 20.dp)
        .then(primaryCTA.testTag?.let { Modifier.semantics { this.testTag = it } } ?: Modifier)

    // The async and plain variants receive the same modifier and content and differ only in which
    // CTA callback they invoke.
    if (isUsingAsyncButton) {
        RentPrimaryAsyncButton(
            onClick = { primaryCTA.asyncAction(parentClickType, parentBreadcrumb) },
            modifier = modifier,
            content = { buildButton() },
        )
    } else {
        RentPrimaryButton(
            onClick = { primaryCTA.action(parentClickType, parentBreadcrumb) },
            modifier = modifier,
            content = { buildButton() },
        )
    }
}

@Composable
private fun ContactSecondaryButton(
    secondaryCTA: CTAData,
    parentClickType: TrackingClickType,
    parentBreadcrumb: TrackingBreadcrumb,
    isUsingAsyncButton: Boolean = false,
) {

    @Composable
    fun buildButton() {
        Button(secondaryCTA.title, secondaryCTA.iconRes, secondaryCTA.title)
    }

    // Unlike the primary button, this modifier has no top padding.
    val modifier = Modifier
        .fillMaxWidth()
        .then(secondaryCTA.testTag?.let { Modifier.semantics { this.testTag = it } } ?: Modifier)

    if (isUsingAsyncButton) {
        // isSelected is always false in both branches, so secondary CTAs never render as selected.
        RentSecondaryAsyncButton(
            onClick = { secondaryCTA.asyncAction(parentClickType, parentBreadcrumb) }, 
            modifier = modifier,
            isSelected = false,
            content = { buildButton() },
        )
    } else {
        RentSecondaryButton(
            onClick = { secondaryCTA.action(parentClickType, parentBreadcrumb) }, 
            modifier = modifier,
            isSelected = false,
            content = { buildButton() },
        )
    }
}

/**
 * The preview supplies only EMAIL and CALL. It therefore shows the email-primary path, with call
 * as an async secondary button, under bottom-card tracking.
 */
@PreviewLightDark
@Composable
private fun ContactPropertySectionPreview() {
    AppTheme {
        ContactPropertySection(
            isTop = false,
            ctas = mapOf(
                CTAType.EMAIL to CTAData(
                    title = "Send Email",
                    action = { _, _ -> },
                    asyncAction = { _, _ -> },
                    iconRes = R.drawable.ic_email_filled
                ),
                CTAType.CALL to CTAData(
                    title = "Call",
                    action = { _, _ -> },
                    asyncAction = { _, _ -> },
                    iconRes = R.drawable.ic_phone_filled
                )
            )
        )
    }
}
