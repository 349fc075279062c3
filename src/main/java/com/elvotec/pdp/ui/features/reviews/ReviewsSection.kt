/*
 * Renders a ratings-and-reviews block as an expandable section whose header and body are both
 * chosen from one ReviewsData value. ReviewsSection passes the header to ReviewsHeader, which
 * shows a title, a subtitle and an optional star summary. For the body it picks EmptyReviews when
 * the data is empty, and otherwise Reviews, which stacks the rating breakdown, the review rows and
 * the action buttons. Expansion lives in a MutableState that a caller may hoist or leave to the
 * default remembered one. All clicks are forwarded to callbacks carried by ReviewsData, and the
 * preview functions build sample data for both body paths.
 */
package com.elvotec.pdp.ui.features.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.RatingStars
import com.elvotec.base.foundation.composable.widgets.RentLinkButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.StarFillColor
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.emptyReviewsIconTintColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.domain.model.Comment
import com.elvotec.domain.model.Review
import com.elvotec.pdp.presentation.features.ReviewsData
import java.time.LocalDateTime
import java.time.Month

/**
 * The default expanded state is remembered in this composition, so it survives recomposition but
 * resets when the section leaves composition. Passing a hoisted MutableState lets a parent read or
 * drive it. A null ratingPercent or ratingCount becomes 0.0 or 0, and a count of 0 hides the
 * stars.
 */
@Composable
fun ReviewsSection(
    reviewsData: ReviewsData,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    showDivider: Boolean = true
) {
  // Inside the header lambda, expanded is the Boolean that ExpandableSection passes in, which
  // shadows the MutableState parameter of the same name. The content lambda is chosen again on
  // each recomposition from isEmpty, so a change in the data swaps the body without any other
  // signal.
  ExpandableSection(
      expanded = expanded,
      withDivider = showDivider,
      header = { expanded ->
        ReviewsHeader(
            expanded = expanded,
            isEmpty = reviewsData.isEmpty,
            rating = reviewsData.ratingPercent ?: 0.0,
            count = reviewsData.ratingCount ?: 0
        )
      },
      content = if (reviewsData.isEmpty) {
        {
          EmptyReviews(
              onWriteReview = reviewsData.onWriteReview,
          )
        }
      } else {
        {
          Reviews(
              reviewsData = reviewsData,
          )
        }
      }
  )
}

/**
 * Takes only plain values, so it knows nothing about ReviewsData. The subtitle string switches on
 * isEmpty alone, while the stars also depend on count.
 */
@Composable
private fun ReviewsHeader(
    expanded: Boolean,
    isEmpty: Boolean,
    rating: Double,
    count: Int
) {
  HeaderWithDetail(
      title = stringResource(id = R.string.ratings_and_reviews),
      subtitle = stringResource(
          id = if (isEmpty) R.string.be_the_first_to_review else R.string.what_they_are_saying
      ),
      expanded = expanded,
      // Rating stars are only shown when there are ratings to display
      toggleModifier = when {
        // Example: non-empty data whose ratingCount is null arrives here with count 0, so this
        // branch fails and toggleModifier is null. The header then shows its title and subtitle
        // with no stars.
        !isEmpty && count > 0 ->
          {
            {
              // The star fill and text colours follow expanded, so the summary changes appearance
              // when the section opens or closes. The count is formatted through the
              // value_in_parenthesis string resource.
              RatingStars(
                  rating = rating,
                  starFillColor = if (expanded) StarFillColor.ON_PRIMARY else StarFillColor.ON_BACKGROUND,
                  textColor = if (expanded) ComponentColor.collapsibleSectionCollapsedToggleForeground else ComponentColor.collapsibleSectionCollapsedForeground,
                  text = stringResource(R.string.value_in_parenthesis, count)
              )
            }
          }
        else -> null
      }
  )
}

/**
 * Builds a centred column with a decorative icon (its null contentDescription keeps it out of
 * accessibility), a heading, centred body text and a write-review button. There are 32dp gaps
 * above the heading and the button, and 12dp between the heading and the body.
 */
@Composable
private fun EmptyReviews(
    onWriteReview: () -> Unit,
) {
  val delimiterSpace = 32.dp
  Column(
      modifier = Modifier.padding(
          horizontal = 0.dp,
          vertical = 8.dp
      ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(
        painter = painterResource(id = R.drawable.ic_house),
        contentDescription = null,
        modifier = Modifier,
        tint = ComponentColor.emptyReviewsIconTintColor,
    )
    Text(
        text = stringResource(
            id = R.string.love_it_or_leave_it
        ),
        modifier = Modifier.padding(
            top = delimiterSpace
        ),
        style = MaterialTheme.typography.rentH7,
        color = SystemColor.onSurface,
    )
    Text(
        text = stringResource(
            id = R.string.help_fellow_renters
        ),
        modifier = Modifier.padding(
            top = 12.dp
        ),
        style = MaterialTheme.typography.rentBody2,
        color = SystemColor.onSurface,
        textAlign = TextAlign.Center,
    )
    RentPrimaryButton(
        onClickAction = onWriteReview,
        modifier = Modifier.padding(
            top = delimiterSpace
        ),
    ) {
      Text(text = stringResource(id = R.string.reviews_writeareview_title))
    }
  }
}

/**
 * The ratings block and the review list are each skipped when their list is empty. Buttons is
 * always composed, but it may show nothing.
 */
@Composable
private fun Reviews(reviewsData: ReviewsData) {
  Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    if (reviewsData.ratings.isNotEmpty()) Ratings(ratingItems = reviewsData.ratings)
    if (reviewsData.reviews.isNotEmpty()) {
      // Every row receives the same two callbacks, so the row itself must identify which review a
      // click concerns. With no keys in this loop, rows are matched by position across
      // recompositions.
      reviewsData.reviews.forEach {
        ReviewRow(
            it,
            reviewsData.onMarkReviewHelpful,
            reviewsData.onReportReview
        )
      }
    }
    Buttons(
        shouldShowSeeMore = reviewsData.shouldShowSeeMore,
        shouldShowWriteReview = reviewsData.isWriteEnabled,
        onWriteReviewClick = reviewsData.onWriteReview,
        onSeeMoreReviews = reviewsData.onSeeMoreReviews,
    )
  }
}

/**
 * The two flags are independent. When both are false, an empty column still adds 32dp above and
 * 32dp below, so 64dp of space remains.
 */
@Composable
private fun Buttons(
    shouldShowSeeMore: Boolean,
    shouldShowWriteReview: Boolean,
    onWriteReviewClick: () -> Unit,
    onSeeMoreReviews: () -> Unit
) {
  val delimiterSpace = 32.dp
  Column(
      modifier = Modifier.padding(
          top = delimiterSpace,
          bottom = delimiterSpace
      ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    if (shouldShowSeeMore) {
      RentPrimaryButton(
          onClickAction = onSeeMoreReviews,
      ) {
        Text(text = stringResource(id = R.string.see_more_reviews))
      }
    }
    if (shouldShowWriteReview) {
      RentLinkButton(
          text = stringResource(id = R.string.reviews_writeareview_title),
          onClickAction = onWriteReviewClick
      )
    }
  }
}

/**
 * Passes isLoading by position and leaves ratings and counts at ReviewsData's defaults with an
 * empty review list. That makes it the preview for the empty-body path whenever isEmpty reports
 * true for such data.
 */
@PreviewLightDark
@Composable
private fun ReviewsSectionEmptyExpandedPreview() {
  AppTheme {
    ReviewsSection(
        reviewsData = ReviewsData(
            false,
            reviews = listOf(),
            onMarkReviewHelpful = { _, _ -> },
            onWriteReview = { },
            onReportReview = { _, _ -> },
            seeMoreReviewsRoute = ""
        ),
    )
  }
}

/**
 * Passes no expanded state, so the section starts from the default collapsed value.
 */
@PreviewLightDark
@Composable
private fun ReviewsSectionNonEmptyCollapsedPreview() {
  AppTheme {
    ReviewsSection(
        reviewsData = ReviewsData(
            isLoading = false,
            ratingPercent = 4.0,
            pageCount = 12,
            currentPage = 1,
            pageAction = { _, _ -> },
            ratings = getPreviewRatings(),
            reviews = listOf(
                getPreviewReview(),
                getPreviewReview(),
                getPreviewReview()
            ),
            onWriteReview = { },
            onMarkReviewHelpful = { _, _ -> },
            onReportReview = { _, _ -> },
            seeMoreReviewsRoute = ""
        ),
    )
  }
}

/**
 * Uses the same data as the preceding preview and also passes no expanded state, so it too opens
 * collapsed until the header is toggled.
 */
@PreviewLightDark
@Composable
private fun ReviewsSectionNonEmptyExpandedPreview() {
  AppTheme {
    ReviewsSection(
        reviewsData = ReviewsData(
            isLoading = false,
            ratingPercent = 4.0,
            pageCount = 12,
            currentPage = 1,
            pageAction = { _, _ -> },
            ratings = getPreviewRatings(),
            reviews = listOf(
                getPreviewReview(),
                getPreviewReview(),
                getPreviewReview()
            ),
            onWriteReview = { },
            onMarkReviewHelpful = { _, _ -> },
            onReportReview = { _, _ -> },
            seeMoreReviewsRoute = ""
        ),
    )
  }
}

/**
 * Uses LocalDateTime.now() for the review date, so the rendered date differs on each preview run.
 * The previews repeat this one review three times, all with the same empty id.
 */
private fun getPreviewReview() = Review(
    id = "",
    reviewerName = "John Doe",
    rating = 4,
    date = LocalDateTime.now(),
    review = "Vestibulum quam massa purus bibendum sapien tortor bibendum.",
    comments = listOf(
        Comment(
            userType = "Property Manager",
            text = "Aw, thank you so much! We are extremely proud of our Brookside team and love hearing what exceptional service they\u2019ve shown you!",
            date = LocalDateTime.of(
                2017,
                Month.SEPTEMBER,
                24,
                6,
                30,
                40,
                50000
            )
        )
    ),
    helpfulTotalCount = 2
)
