/*
 * Defines the sheet state, the fixed set of report reasons, the bundle of data and callbacks, and
 * the composable that draws the report form from a StateFlow. The composable never changes the
 * state itself. Taps send the new reason or the submit request through the callbacks in
 * ReportReviewData, and the form redraws when the flow emits a new ReportReviewState.
 */
package com.elvotec.pdp.ui.features.reviews

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.pdp.presentation.ReportReviewState
import kotlinx.coroutines.flow.StateFlow

/** What the reviews screen's sheet shows: the report form of one review. */
sealed class ReviewsSheetContentState : RentBottomSheetContentState {
    /**
     * Holds only the id of the review being reported.
     */
    data class ReportAbusiveReview(val reviewId: String) : ReviewsSheetContentState()
}

/** Why a review is reported; the name is what the server gets. */
enum class ReportReviewReason(@param:StringRes val textRes: Int) {
    /**
     * Declaration order is the order of the buttons on the form, because the form iterates
     * entries.
     */
    OFFENSIVE(R.string.report_review_reason_offensive),
    SPAM(R.string.report_review_reason_spam),
    NOT_ABOUT_PROPERTY(R.string.report_review_reason_not_about_property),
    PERSONAL_INFORMATION(R.string.report_review_reason_personal_information),
}

/** The report sheet of one review and what it reports back. */
data class ReportReviewData(
    val reviewId: String,
    val reportReviewState: StateFlow<ReportReviewState>,
    val onFlagReasonChanged: (String?) -> Unit,
    val onReportAReview: (reviewId: String, reason: String) -> Unit,
    val dismiss: () -> Unit,
)

/**
 * Reporting a review: pick one reason (a second tap clears it) and submit; once sent, a thanks
 * takes the form's place.
 */
@Composable
fun ReportReview(data: ReportReviewData) {
    /**
     * Collected with the lifecycle, so updates pause while the owner is below the started state
     * and resume after.
     */
    val state by data.reportReviewState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionHeaderText(stringResource(R.string.report_abusive_review), Modifier.weight(1f))
            // The close icon calls dismiss in both states.
            IconButton(onClick = data.dismiss) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close_button_content_description),
                    tint = ComponentColor.navigationBarDarkButton,
                )
            }
        }
        // The state is copied into current so the smart cast holds inside the branches. Each state
        // replaces everything below the header, and the header stays in both.
        when (val current = state) {
            is ReportReviewState.ReportReviewForm -> {
                ReportReviewReason.entries.forEach { reason ->
                    val selected = current.reason == reason.name
                    // Tapping the selected reason sends null, which clears it. Tapping another
                    // reason sends its name, so at most one reason is selected. Example: with SPAM
                    // chosen, tapping SPAM sends null and tapping OFFENSIVE sends OFFENSIVE.
                    RentSelectableButton(
                        isSelected = selected,
                        text = stringResource(reason.textRes),
                        onClick = { data.onFlagReasonChanged(if (selected) null else reason.name) },
                    )
                }
                // The button stays disabled until a reason is set, and the let skips the call if
                // the reason is null at click time. The reason's name goes to onReportAReview
                // together with this sheet's reviewId.
                RentPrimaryButton(
                    onClick = { current.reason?.let { data.onReportAReview(data.reviewId, it) } },
                    enabled = current.reason != null,
                ) {
                    RentPrimaryButtonText(stringResource(R.string.submit))
                }
            }
            // After submission the reasons and the submit button are gone. Only the thanks text
            // and the header with its close button remain.
            ReportReviewState.ReportSubmitted -> SectionParagraphText(stringResource(R.string.report_review_submitted))
        }
    }
}
