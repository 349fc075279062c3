/*
 * Builds a sticky footer that shows up to two call-to-action buttons, chosen from a map keyed by
 * CTAType. CTAFooter puts a padded, full-width Row inside a shadowed BottomPanel. CTAButtons,
 * which runs in that RowScope, picks a primary and a secondary entry, tags them for tests and
 * draws them with weighted widths.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.pdp.ui.features.common.CTAPrimaryButton
import com.elvotec.pdp.ui.features.common.CTASecondaryButton

@Composable
fun CTAFooter(
    ctas: Map<CTAType, CTAData>,
    breadcrumb: TrackingBreadcrumb,
    bottomPadding: Dp = 0.dp
) {
    BottomPanel(shadowElevation = 20.dp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // CTAButtons must be called inside a Row, because Modifier.weight comes from
                // RowScope.
                CTAButtons(ctas, breadcrumb)
            }
        }
    }
}

@Composable
fun RowScope.CTAButtons(
    ctas: Map<CTAType, CTAData>,
    breadcrumb: TrackingBreadcrumb
) {
    // copy changes only the local values, not the map entries. Each button gets its own test tag,
    // and the tour button also gets the account icon.
    val tourCTAData =
        ctas[CTAType.REQUEST_TOUR]?.copy(iconRes = R.drawable.ic_account, testTag = "footer_tour_btn")
    val sendEmailCTAData =
        ctas[CTAType.EMAIL]?.copy(testTag = "footer_send_email_btn")
    val callCTAData = ctas[CTAType.CALL]?.copy(testTag = "footer_call_btn")

    // The priority is tour, then email, then call. With TOUR, EMAIL and CALL, call is dropped;
    // with EMAIL and CALL, email is primary and call is secondary.
    val (primaryCTAData, secondaryCTAData) = when {
        tourCTAData != null -> tourCTAData to (sendEmailCTAData ?: callCTAData)
        sendEmailCTAData != null -> sendEmailCTAData to callCTAData
        callCTAData != null -> callCTAData to null
        else -> null to null
    }

    // The secondary button is drawn first, so it sits left of the primary. With weights of 0.5 and
    // 1, it takes a third of the row's width.
    secondaryCTAData?.let {
        CTASecondaryButton(
            modifier = Modifier.weight(0.5f),
            btnSecondary = it,
            breadcrumb = breadcrumb,
            isAsync = it == callCTAData,
            trackingClickType = TrackingClickType.STICKY_FOOTER
        )
    }

    // When the primary button is alone, its weight makes it fill the row. For either button,
    // isAsync is true only when it holds the call entry.
    primaryCTAData?.let {
        CTAPrimaryButton(
            modifier = Modifier.weight(1f),
            btnPrimary = it,
            breadcrumb = breadcrumb,
            isAsync = it == callCTAData,
            trackingClickType = TrackingClickType.STICKY_FOOTER
        )
    }
}

// MARK: - Previews

@Preview
@Composable
fun PDPFooterSchedulePreview() {
    PreviewAppTheme {
    }
}

@Preview
@Composable
fun PDPFooterRequestPreview() {
    PreviewAppTheme(true) {
    }
}
