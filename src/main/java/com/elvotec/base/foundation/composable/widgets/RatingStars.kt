/*
 * Draws a rating given as a percentage as a row of five star drawables, with an optional count
 * label after it. RatingStars wraps RatingsStarsView, which turns the percentage into counts of
 * full, half and empty stars and draws each one with StarImage. getResourceIdForStar picks each
 * star's drawable: buildName joins a StarFullness suffix and a StarFillColor suffix into a name,
 * and that name is mapped to a drawable id. The previews render fixed sample ratings in every fill
 * colour on several backgrounds.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody4
import kotlin.math.roundToInt

private const val MAX_STARS = 5
/**
 * Each star stands for 20 percentage points, so MAX_STARS times PERCENTAGE_PER_STAR is 100, the
 * cap applied to rating.
 */
private const val PERCENTAGE_PER_STAR = 20

private const val STAR_IC_SIZE = 14

@Composable
fun RatingsStarsView(
    modifier: Modifier = Modifier,
    rating: Double,
    starBackgroundColor: StarFillColor = StarFillColor.ON_BACKGROUND,
) {
    // Only values above 100 are clamped, so 120.0 draws the same five full stars as 100.0.
    val cappedRatingPercentage = minOf(rating, 100.0)
    // Fractional star count, e.g. 75.0 gives 3.75.
    val starsFilled = (cappedRatingPercentage / PERCENTAGE_PER_STAR)

    val filledStarResourceId = getResourceIdForStar(StarFullness.FULL, starBackgroundColor)
    val halfFilledStarResourceId = getResourceIdForStar(StarFullness.HALF, starBackgroundColor)
    val emptyStarResourceId = getResourceIdForStar(StarFullness.EMPTY, starBackgroundColor)

    Row(
        modifier = modifier
            .semantics {
                testTag = "srp_item_rating_stars"
            },
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Truncation gives the number of full stars: 3.75 gives 3.
        repeat(starsFilled.toInt()) {
            StarImage(filledStarResourceId)
        }

        // A half star appears when the fraction is 0.5 or more: 3.75 truncates to 3 but rounds to
        // 4, so it gets one, while 3.25 gets none.
        if (hasHalfStar(starsFilled)) {
            StarImage(halfFilledStarResourceId)
        }

        // Subtracting the rounded count keeps the row at five stars for ratings from 0 to 100:
        // 3.75 gives 3 full, 1 half and 1 empty; 3.25 gives 3 full and 2 empty; 2.5 rounds up to
        // 3, giving 2 full, 1 half and 2 empty.
        val numberOfEmptyStars = MAX_STARS - starsFilled.roundToInt()
        repeat(numberOfEmptyStars) {
            StarImage(emptyStarResourceId)
        }
    }
}

@Composable
@SuppressWarnings("LongMethod")
fun RatingStars(
    rating: Double,
    modifier: Modifier = Modifier,
    starFillColor: StarFillColor = StarFillColor.ON_BACKGROUND,
    textColor: Color = SystemColor.contentOnSurface,
    countText: String?,
    countTextStyle: TextStyle? = null,
    onClick: (() -> Unit)? = null
) {
    // A given click handler goes on the outer row, so the stars and the count text share one tap
    // target with no ripple; without one, the caller's modifier is used unchanged.
    val clickableModifier = onClick?.let { modifier.noRippleClickable(it) } ?: modifier

    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier reaches only the enclosing row, not the stars.
        RatingsStarsView(rating = rating, starBackgroundColor = starFillColor)

        // A null countText shows the stars alone.
        countText?.let {
            Text(
                modifier = Modifier.semantics {
                    testTag = "srp_item_rating_count"
                },
                text = it,
                color = textColor,
                style = countTextStyle ?: MaterialTheme.typography.rentBody4
            )
        }
    }
}

@Composable
private fun StarImage(resId: Int) {
    // Every star is drawn as a fixed STAR_IC_SIZE dp square with the same content description.
    Image(
        painter = painterResource(resId),
        modifier = Modifier.size(STAR_IC_SIZE.dp),
        contentDescription = "star image"
    )
}

@Composable
private fun getResourceIdForStar(
    fullness: StarFullness,
    color: StarFillColor,
): Int {

    val resourceName = buildName(starFullness = fullness, startBackgroundColor = color)

    // Each of the nine fullness and colour pairs from the two enums matches one branch, so a new
    // enum value needs a matching branch and drawable here.
    return when (resourceName) {
        "ic_star_empty" -> R.drawable.ic_star_empty
        "ic_star_empty_secondary" -> R.drawable.ic_star_empty_secondary
        "ic_star_half" -> R.drawable.ic_star_half
        "ic_star_empty_primary" -> R.drawable.ic_star_empty_primary
        "ic_star_half_secondary" -> R.drawable.ic_star_half_secondary
        "ic_star_filled" -> R.drawable.ic_star_filled
        "ic_star_half_primary" -> R.drawable.ic_star_half_primary
        "ic_star_filled_secondary" -> R.drawable.ic_star_filled_secondary
        "ic_star_filled_primary" -> R.drawable.ic_star_filled_primary
        else -> 0 // Return 0 if the resource is not found
    }
}

/**
 * Appends both suffixes to "ic_star", e.g. FULL with ON_PRIMARY gives "ic_star_filled_primary".
 */
private fun buildName(
    starFullness: StarFullness,
    startBackgroundColor: StarFillColor,
): String = "ic_star${starFullness.rawValue}${startBackgroundColor.rawValue}"

/**
 * It is called with the fractional star count; for non-negative values, the truncated and rounded
 * counts differ exactly when the fractional part is at least 0.5.
 */
private fun hasHalfStar(ratingPercentage: Double) = (ratingPercentage.toInt() - ratingPercentage.roundToInt()) != 0

// Composable Previews

@Composable
@Preview(showBackground = true)
fun RatingsStarsViewPreview() {
    // The nine blocks show each of the three fill colours on surface, background and onBackground.
    AppTheme {
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_BACKGROUND,
            background = SystemColor.surface
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_BACKGROUND,
            background = SystemColor.background
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_BACKGROUND,
            background = SystemColor.onBackground
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_PRIMARY,
            background = SystemColor.surface
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_PRIMARY,
            background = SystemColor.background
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_PRIMARY,
            background = SystemColor.onBackground
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_SECONDARY,
            background = SystemColor.surface
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_SECONDARY,
            background = SystemColor.background
        )
        FiveSampleRatingStarLinesForPreview(
            color = StarFillColor.ON_SECONDARY,
            background = SystemColor.onBackground
        )
    }
}

@Composable
private fun FiveSampleRatingStarLinesForPreview(
    color: StarFillColor,
    background: Color
) {
    Column(
        modifier = Modifier.background(background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sample rows: 100 gives five full; 75 gives 3 full, 1 half and 1 empty; 50 gives 2 full,
        // 1 half and 2 empty; 25 gives 1 full and 4 empty; 0 gives five empty.
        RatingsStarsView(rating = 100.0, starBackgroundColor = color)
        RatingsStarsView(rating = 75.0, starBackgroundColor = color)
        RatingsStarsView(rating = 50.0, starBackgroundColor = color)
        RatingsStarsView(rating = 25.0, starBackgroundColor = color)
        RatingsStarsView(rating = 0.0, starBackgroundColor = color)
    }
}

@Composable
@Preview(showBackground = true)
private fun RatingsPreview() {
    AppTheme {
        // 95.0 gives 4.75 stars, so four full stars and one half star, followed by the count
        // label.
        RatingStars(
            rating = 95.0,
            countText = "(3 Ratings)"
        )
    }
}

/** How much of a star is filled; [rawValue] is its part of the star drawable's name. */
enum class StarFullness(val rawValue: String) {
    FULL("_filled"),
    HALF("_half"),
    EMPTY("_empty"),
}

/** What the stars are drawn on; [rawValue] is its part of the star drawable's name. */
enum class StarFillColor(val rawValue: String) {
    ON_BACKGROUND(""),
    ON_PRIMARY("_primary"),
    ON_SECONDARY("_secondary"),
}
