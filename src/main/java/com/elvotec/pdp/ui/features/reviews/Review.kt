/*
 * Renders one review as a vertical column: star rating, formatted date, collapsible body text,
 * author, the property manager's first reply, a row of helpful and report actions, and a closing
 * divider. ReviewRow picks which optional parts appear from the Review fields and passes the
 * review id upward through its two callbacks. The only local state is the helpful counter inside
 * ReviewActions. The review body and the manager reply share ExpandableReviewText, and both dates
 * go through REVIEW_DATE_FORMAT.
 */
package com.elvotec.pdp.ui.features.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RatingsStarsView
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentExpandableText
import com.elvotec.base.foundation.extensions.clearHtmlTags
import com.elvotec.base.foundation.extensions.format
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentBody3Span
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader2Span
import com.elvotec.domain.model.Comment
import com.elvotec.domain.model.Review

/**
 * Pattern in java.time style: full month name, day without zero padding, a comma, then the year
 * (u); shared by the review date and the manager reply date.
 */
internal const val REVIEW_DATE_FORMAT = "MMMM d, u"

/**
 * Lays out one review with 32dp gaps between sections; the rating, date, action row and divider
 * always show, while the body, author and reply show only when they have text.
 */
@Composable
fun ReviewRow(
    review: Review,
    onMarkReviewHelpful: (String) -> Unit,
    onReportReview: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rating is multiplied by 20 before it reaches the star view, so a rating of 4 is
        // passed as 80.0.
        RatingsStarsView(rating = review.rating * 20.0)
        Text(
            text = review.date.format(REVIEW_DATE_FORMAT),
            color = SystemColor.contentOnSurface,
            style = MaterialTheme.typography.rentBody2
        )
        // Blank reviews skip the text block entirely; otherwise HTML tags are stripped before
        // display.
        if (review.review.isNotBlank()) {
            ExpandableReviewText(
                text = review.review.clearHtmlTags(),
                modifier = Modifier.padding(top = 32.dp)
            )
        }
        // Null or blank authors are hidden; the elvis fallback only satisfies the nullable type,
        // since the check above already excludes null.
        if (!review.author.isNullOrBlank()) {
            Text(
                text = review.author ?: "",
                modifier = Modifier.padding(top = 32.dp),
                color = SystemColor.onSurface,
                style = MaterialTheme.typography.rentSubheader2
            )
        }
        // Only the first comment is ever shown, and only if its text is not blank; the isNotEmpty
        // check runs first so comments[0] cannot throw on an empty list.
        if (review.comments.isNotEmpty() && review.comments[0].comment.isNotBlank()) {
            PropertyManagerComment(comment = review.comments[0])
        }
        ReviewActions(
            reviewId = review.id,
            helpfulCount = review.helpfulCount,
            onMarkReviewHelpful = onMarkReviewHelpful,
            onReportReview = onReportReview
        )
        RentDivider(modifier = Modifier.padding(top = 32.dp))
    }
}

@Composable
private fun ReviewActions(
    reviewId: String,
    helpfulCount: Int,
    onMarkReviewHelpful: (String) -> Unit,
    onReportReview: (String) -> Unit
) {
    // Starts from the server count and is remembered once for this call site, not keyed on
    // helpfulCount, so it lets the tap update the number locally without waiting for new data.
    var helpfulUpdatedTimes by remember { mutableIntStateOf(helpfulCount) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ReviewActionText(text = stringResource(R.string.was_this_helpful))
        ReviewActionIcon(
            modifier = Modifier.padding(start = 12.dp),
            onClick = {
                if (helpfulUpdatedTimes == helpfulCount) {
                    helpfulUpdatedTimes += 1
                    onMarkReviewHelpful(reviewId)
                }
            },
            icon = R.drawable.ic_helpful,
            contentDescription = R.string.was_this_helpful
        )
        ReviewActionText(
            modifier = Modifier.padding(start = 4.dp),
            text = "$helpfulUpdatedTimes"
        )
        // The weighted spacer takes the leftover width, pushing the flag icon to the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // Reporting has no guard, so each tap calls onReportReview again.
        ReviewActionIcon(
            onClick = { onReportReview(reviewId) },
            icon = R.drawable.ic_flag,
            contentDescription = R.string.report_abusive_review
        )
    }
}

@Composable
private fun ReviewActionText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = SystemColor.contentOnSurface,
        style = MaterialTheme.typography.rentBody3
    )
}

/**
 * Shared icon button for both actions; icon and contentDescription are resource ids resolved here.
 */
@Composable
private fun ReviewActionIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int,
    contentDescription: Int
) {
    // Turns off minimum touch-target enforcement for this button, so it is not enlarged to the
    // default minimum interactive size and sits tight against the adjacent text.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        IconButton(
            modifier = modifier,
            onClick = onClick
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(contentDescription),
                tint = SystemColor.contentOnSurface
            )
        }
    }
}

/**
 * Wraps RentExpandableText with the read more and read less labels; the review body uses the
 * default of 3 lines, the manager reply passes 2.
 */
@Composable
private fun ExpandableReviewText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3
) {
    // The final false is the last parameter of RentExpandableText: no arrow by the expand text.
    RentExpandableText(
        text = text,
        color = SystemColor.contentOnSurface,
        maxLines = maxLines,
        modifier = modifier,
        expandModifier = Modifier.padding(top = 4.dp),
        continueReadingRes = R.string.read_more_plus,
        readLessRes = R.string.read_less_minus,
        expandColor = SystemColor.secondary,
        textStyle = MaterialTheme.typography.rentBody2,
        expandTextStyle = MaterialTheme.typography.rentSubheader2,
        showArrow = false
    )
}

@Composable
private fun PropertyManagerComment(comment: Comment) {
    // Padding comes before background, so the 16dp top gap lies outside the filled shape rather
    // than inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(
                color = SystemColor.surfaceContainerHigh,
                shape = ManagerResponseShape()
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Builds one line in two styles: the property manager label in the subheader span with
            // onSurface color, then a space and the formatted reply date in the smaller body span;
            // each merge lets the given color override the theme span's color.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = MaterialTheme.typography.rentSubheader2Span.merge(
                            SpanStyle(SystemColor.onSurface)
                        )
                    ) {
                        append(stringResource(R.string.property_manager))
                    }
                    append(" ")
                    withStyle(
                        style = MaterialTheme.typography.rentBody3Span.merge(
                            SpanStyle(SystemColor.contentOnSurface)
                        )
                    ) {
                        // The date is formatted first and then inserted into the
                        // property_manager_comment_date string resource as its argument.
                        append(
                            stringResource(
                                R.string.property_manager_comment_date,
                                comment.date.format(REVIEW_DATE_FORMAT)
                            )
                        )
                    }
                },
                modifier = Modifier.padding(bottom = 12.dp)
            )
            // Reply text is stripped of HTML and collapsed to 2 lines, one fewer than the review
            // body.
            ExpandableReviewText(
                text = comment.comment.clearHtmlTags(),
                maxLines = 2
            )
        }
    }
}
