/*
 * Shows step one of the write-a-review flow: a column of star-rating buttons with a Next button
 * that stays disabled until a rating is chosen. The screen reads the current rating from a
 * StateFlow and passes it to RatingStarOptions, whose buttons report taps through onRatingChanged.
 * The highlighted button comes only from the flow, so a tap changes nothing on screen until the
 * flow emits the new value.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.domain.model.RatingReview
import kotlinx.coroutines.flow.StateFlow

@Suppress("FunctionName")
@Composable
internal fun RateYourExperienceScreen(
    ratingFlow: StateFlow<RatingReview?>,
    navBarNavigation: WriteAReviewNavBarActions,
    onRatingChanged: (RatingReview?) -> Unit,
) {

    // Starts from the flow's current value and collects only while the lifecycle is at least
    // STARTED.
    val rating: RatingReview? by ratingFlow.collectAsStateWithLifecycle()

    WriteAReviewScaffold(
        step = 1,
        title = stringResource(R.string.review_rate_your_experience),
        onCancel = navBarNavigation.onCancel,
        bottomBar = {
            RentNextButton(
                onClick = navBarNavigation.onNext,
                enabled = rating != null
            )
        },
        content = {

            RatingStarOptions(rating, onRatingChanged)

        }
    )
}

@Composable
private fun RatingStarOptions(
    rating: RatingReview?,
    onRatingChanged: (RatingReview?) -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The buttons follow this list's order, so five stars is at the top and one star is at the
        // bottom.
        ratingReviewGetValues().forEach { ratingReview ->
            val isSelected = rating == ratingReview

            RentSelectableButton(
                isSelected = isSelected,
                boldTitle = stringResource(
                    id = R.string.review_stars_button_text,
                    ratingReview.value.toString()
                ),
                endTitle = getRatingText(ratingReview),
                height = 64.dp,
                foregroundColor = SystemColor.onSurface
            ) {
                // Tapping the selected rating again clears the selection
                onRatingChanged.invoke(if (isSelected) null else ratingReview)
            }
        }
    }
}

@Composable
private fun getRatingText(ratingReview: RatingReview): String {
    // This when has no else branch, so a RatingReview constant without a branch here stops the
    // code from compiling.
    return when(ratingReview) {
        RatingReview.FIVE_STARS -> stringResource(R.string.reviews_ratingreview_five)
        RatingReview.FOUR_STARS -> stringResource(R.string.reviews_ratingreview_four)
        RatingReview.THREE_STARS -> stringResource(R.string.reviews_ratingreview_three)
        RatingReview.TWO_STARS -> stringResource(R.string.reviews_ratingreview_two)
        RatingReview.ONE_STAR -> stringResource(R.string.reviews_ratingreview_one)
    }
}

/**
 * A fixed list from five stars down to one, independent of the enum's declaration order; it is
 * public, so other screens can reuse it.
 */
fun ratingReviewGetValues(): List<RatingReview> = listOf(
    RatingReview.FIVE_STARS,
    RatingReview.FOUR_STARS,
    RatingReview.THREE_STARS,
    RatingReview.TWO_STARS,
    RatingReview.ONE_STAR
)
