/*
 * Shows the confirmation screen at the end of the review flow. It displays a checkmark icon, a
 * headline and a centred body text, and isPositiveReview chooses the wording of both texts. The
 * system back gesture and the scaffold's close action both call onFinish, so leaving this screen
 * always goes through that one callback.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R as rentR
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody1

@Composable
internal fun FinishScreen(
    isPositiveReview: Boolean,
    onFinish: () -> Unit
) {
    // Back presses are always intercepted while this screen is composed. Without this, back would
    // go to the previous step instead of calling onFinish.
    BackHandler(enabled = true, onBack = onFinish)

    WriteAReviewScaffold(
        showClose = true,
        onCancel = onFinish
    ) {
        // Color.Unspecified turns off the icon's content-colour tint, so the checkmark drawable
        // keeps its own colours.
        Icon(
            painter = painterResource(id = rentR.drawable.ic_review_checkmark),
            contentDescription = stringResource(rentR.string.reviews_checkmark_icon),
            modifier = Modifier
                .padding(
                    top = 80.dp,
                    bottom = 32.dp,
                ),
            tint = Color.Unspecified,
        )

        // For example, when isPositiveReview is false, this shows the thanks string and the body
        // below shows reviews_processing_review_bad.
        Text(
            text = stringResource(if (isPositiveReview) rentR.string.reviews_youre_awesome else rentR.string.thanks),
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 12.dp,
                ),
            fontWeight = FontWeight.SemiBold,
            color = SystemColor.onSurface,
            style = MaterialTheme.typography.h5
        )

        // The body uses the Material 3 typography extension rentBody1, while the headline above
        // uses Material 2's h5 style.
        Text(
            text = stringResource(if (isPositiveReview) rentR.string.reviews_processing_review else rentR.string.reviews_processing_review_bad),
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                ),
            textAlign = TextAlign.Center,
            color = SystemColor.contentOnSurface,
            lineHeight = 27.sp,
            style = androidx.compose.material3.MaterialTheme.typography.rentBody1
        )
    }
}
