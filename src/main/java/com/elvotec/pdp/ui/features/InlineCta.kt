/*
 * Renders the PDP's contact call-to-action buttons in two placements, an inline section and an
 * elevated footer. Both wrap the same private row builder in a full-width surface and pass their
 * own tracking click type and breadcrumb. The builder reads up to three entries from the CTA map,
 * picks a primary and a secondary button, and tags each for tracking and tests.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.pdp.ui.features.common.CTAPrimaryButton
import com.elvotec.pdp.ui.features.common.CTASecondaryButton

/**
 * Inline placement with no shadow; the inline click type makes every test tag start with "inline".
 */
@Composable
internal fun InlineCtaSection(ctas: Map<CTAType, CTAData>) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = getComponentColor().bottomBarBackground,
    ) {
        CTAButtons(ctas, TrackingClickType.PDP_SECTION_CTA_INLINE, TrackingBreadcrumb.PDP_CTA_INLINE)
    }
}

/**
 * Same row as the inline section, but raised with a 20dp shadow, and its tags start with "footer".
 */
@Composable
internal fun HidingFooter(ctas: Map<CTAType, CTAData>) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = getComponentColor().bottomBarBackground,
        shadowElevation = 20.dp,
    ) {
        CTAButtons(ctas, TrackingClickType.PDP_HIDING_FOOTER, TrackingBreadcrumb.PDP_HIDING_FOOTER)
    }
}

@Composable
private fun CTAButtons(ctas: Map<CTAType, CTAData>, type: TrackingClickType, breadcrumb: TrackingBreadcrumb) {
    // Each present entry is copied with a tag matching its placement, and only the tour entry also
    // gets the account icon; a missing key gives null.
    val tour = ctas[CTAType.REQUEST_TOUR]?.copy(
        iconRes = R.drawable.ic_account,
        testTag = testTagForCTAType(CTAType.REQUEST_TOUR, type),
    )
    val email = ctas[CTAType.EMAIL]?.copy(testTag = testTagForCTAType(CTAType.EMAIL, type))
    val call = ctas[CTAType.CALL]?.copy(testTag = testTagForCTAType(CTAType.CALL, type))

    // Primary prefers tour, then email, then call; secondary is the next available one.
    val (primary, secondary) = if (tour != null) {
        // With tour and call but no email, tour becomes primary and call secondary.
        tour to (email ?: call)
    } else if (email != null) {
        email to call
    } else if (call != null) {
        call to null
    } else {
        null to null
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Secondary is laid out first with half the weight of primary, so with both shown primary
        // gets two thirds of the width left after the 12dp gap.
        secondary?.let {
            CTASecondaryButton(
                modifier = Modifier.weight(0.5f),
                btnSecondary = it,
                breadcrumb = breadcrumb,
                isAsync = it == call,
                trackingClickType = type,
            )
        }

        // isAsync is true only when the shown entry equals the tagged call copy.
        primary?.let {
            CTAPrimaryButton(
                modifier = Modifier.weight(1f),
                btnPrimary = it,
                breadcrumb = breadcrumb,
                isAsync = it == call,
                trackingClickType = type,
            )
        }
    }
}

/**
 * Any click type other than the two placements returns an empty tag; for example, CALL in the
 * footer gives "footer_call_btn".
 */
private fun testTagForCTAType(ctaType: CTAType, clickType: TrackingClickType): String {
    val prefix = when (clickType) {
        TrackingClickType.PDP_SECTION_CTA_INLINE -> "inline"
        TrackingClickType.PDP_HIDING_FOOTER -> "footer"
        else -> return ""
    }

    val suffix = when (ctaType) {
        CTAType.REQUEST_TOUR -> "tour_btn"
        CTAType.EMAIL -> "send_email_btn"
        CTAType.CALL -> "call_btn"
    }

    return "${prefix}_$suffix"
}

/**
 * All three types are supplied, so the preview shows tour as primary and email as secondary.
 */
@Preview
@Composable
private fun InlineCtaSectionPreview() {
    InlineCtaSection(
        ctas = mapOf(
            CTAType.REQUEST_TOUR to CTAData("Request Tour"),
            CTAType.EMAIL to CTAData("Email"),
            CTAType.CALL to CTAData("Call"),
        ),
    )
}
