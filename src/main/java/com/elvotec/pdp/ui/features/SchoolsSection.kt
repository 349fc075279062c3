/*
 * Draws an expandable schools section whose body lists schools grouped under district headings,
 * each as a card with a colored rating circle beside its name, grades, type and distance, ending
 * in a disclaimer with a tappable info icon. Data flows from SchoolsSection through getSchoolsMap
 * into SchoolsSContent, which renders one heading and a card stack per map entry; each SchoolCard
 * pairs RatingsCircle with SchoolInformation. Expansion state is hoisted: the caller owns expanded
 * and must update it from onExpand. The rating string alone picks both circle colors through
 * ratingCircleColors.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionCard
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentBody4
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.base.foundation.theme.rentTiny
import com.elvotec.domain.model.School
import com.elvotec.pdp.presentation.features.SchoolsData

/**
 * Stateless wrapper around ExpandableSection; expanded and showDivider pass through unchanged, and
 * disclaimer runs only when the info icon in the disclaimer row is tapped.
 */
@Composable
fun SchoolsSection(
    schoolsData: SchoolsData,
    disclaimer: () -> Unit,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true,
) {
    // The header slot is an empty lambda, so this section supplies only the content body.
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = {},
        content = {
            SchoolsSContent(schoolsMap = schoolsData.getSchoolsMap(), disclaimer)
        },
        showDivider = showDivider
    )
}

/**
 * Emits the district groups in the map's iteration order, then a single disclaimer after all
 * groups, even when the map is empty.
 */
@Composable
private fun SchoolsSContent(schoolsMap: Map<String?, List<School>>, disclaimer: () -> Unit) {
    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        // The first heading gets 8dp top padding and every later one 12dp, so with three districts
        // the paddings are 8, 12 and 12 dp; a null district key shows the "other schools" string
        // instead.
        schoolsMap.entries.forEachIndexed { index, (district, schools) ->
            SectionSubheaderText(
                text = district ?: stringResource(R.string.feature_schools_other_schools),
                modifier = Modifier
                    .padding(top = if (index > 0) 12.dp else 8.dp, bottom = 12.dp)
                    .semantics { testTag = "school_district_name" },
            )

            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Schools with a null name get no card, so SchoolInformation's empty-string
                // fallback for the name is reached only if it is called from elsewhere.
                schools.filter { it.name != null }.forEach { school ->
                    SchoolCard(school)
                }
            }
        }

        SchoolsDisclaimer(disclaimer)
    }
}

/**
 * Lays out the info text, the info icon and a trailing period in one vertically centered row, then
 * the details text below it; all three texts share the "schools_disclaimer" test tag.
 */
@Composable
private fun SchoolsDisclaimer(disclaimer: () -> Unit) {
    Column(modifier = Modifier.padding(top = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.feature_schools_disclaimer_info),
                modifier = Modifier.semantics { testTag = "schools_disclaimer" },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3,
            )
            // Tapping the icon calls disclaimer without a ripple; the empty content description
            // gives screen readers no label for it.
            Icon(
                painter = painterResource(R.drawable.ic_information),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .noRippleClickable(onClick = disclaimer),
                tint = MaterialTheme.colorScheme.secondary,
            )
            // The period is a separate Text after the icon, so the sentence reads as ending after
            // the icon.
            Text(
                text = ".",
                modifier = Modifier.semantics { testTag = "schools_disclaimer" },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3,
            )
        }
        Text(
            text = stringResource(R.string.feature_schools_disclaimer_details),
            modifier = Modifier.semantics { testTag = "schools_disclaimer" },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.rentBody3,
        )
    }
}

/**
 * Card row with 16dp padding and 16dp spacing, the rating circle on the left and the text column
 * on the right.
 */
@Composable
private fun SchoolCard(school: School) {
    SectionCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RatingsCircle(school)

            SchoolInformation(school)
        }
    }
}

@Composable
private fun SchoolInformation(school: School) {
    Column {
        Text(
            text = school.name ?: "",
            modifier = Modifier.semantics { testTag = "school_name" },
            color = MaterialTheme.colorScheme.secondary,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentSubheader3,
        )
        // The grades line appears only when grade is non-null; a null type still shows the line,
        // with an empty string as the second format argument.
        school.grade?.let { grade ->
            val type = school.type?.capitalize(Locale.current) ?: ""
            SectionParagraphText(
                text = stringResource(
                    id = R.string.feature_schools_grades,
                    stringResource(R.string.string_dot_string, grade, type),
                ),
                modifier = Modifier.semantics { testTag = "school_grades_and_type" },
            )
        }
        // The distance line is omitted when milesToGeoCode is null, and the value is passed as-is
        // into the format string.
        school.milesToGeoCode?.let {
            SectionParagraphText(
                text = stringResource(R.string.feature_schools_miles_to, it),
                modifier = Modifier.semantics { testTag = "distance_to_school" },
            )
        }
    }
}

/**
 * The 56dp circle takes its fill from the first color of the pair, and its text uses the second.
 */
@Composable
private fun RatingsCircle(school: School) {
    val ratingColors = ratingCircleColors(school.overallRating)

    Box(
        modifier = Modifier
            .size(56.dp)
            .background(ratingColors.first, CircleShape)
            .semantics { testTag = "school_rating" },
        contentAlignment = Alignment.Center,
    ) {
        // A present rating shows the rating followed by the over_ten string; a null rating shows
        // the NR and no-rating labels, which match the "none" colors that ratingCircleColors
        // returns for null.
        school.overallRating?.let { rating ->
            RatingsCircleContent(rating, ratingColors)
        } ?: NoRatingsCircle()
    }
}

@Composable
private fun RatingsCircleContent(rating: String, ratingColors: Pair<Color, Color>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SectionSubheaderText(
            text = rating,
            color = ratingColors.second,
        )
        Text(
            text = stringResource(R.string.over_ten),
            color = ratingColors.second,
            style = MaterialTheme.typography.rentBody4,
        )
    }
}

@Composable
private fun NoRatingsCircle() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        SectionSubheaderText(
            text = stringResource(R.string.nr),
            color = componentColor.schoolRatingNoneForeground,
        )
        Text(
            text = stringResource(R.string.no_rating),
            color = componentColor.schoolRatingNoneForeground,
            style = MaterialTheme.typography.rentTiny,
        )
    }
}

// Background and foreground colors per rating band; ratings outside 0..10 use the no-rating colors.
@Composable
private fun ratingCircleColors(rating: String?): Pair<Color, Color> {
    if (rating == null) {
        return componentColor.schoolRatingNoneBackground to componentColor.schoolRatingNoneForeground
    }

    // rating.toInt() accepts only an integer string; for example, "8" becomes 8.
    val ratingInt = rating.toInt()
    return when {
        // The bands are 0 to 3 for low, 4 to 7 for medium and 8 to 10 for high, so "3" is low, "4"
        // is medium and "10" is high, while "11" or "-1" falls to the else branch.
        ratingInt in 0..<4 -> {
            componentColor.schoolRatingLowBackground to componentColor.schoolRatingLowForeground
        }

        ratingInt in 4..<8 -> {
            componentColor.schoolRatingMediumBackground to componentColor.schoolRatingMediumForeground
        }

        ratingInt in 8..<11 -> {
            componentColor.schoolRatingHighBackground to componentColor.schoolRatingHighForeground
        }

        else -> {
            componentColor.schoolRatingNoneBackground to componentColor.schoolRatingNoneForeground
        }
    }
}

@Preview
@Composable
private fun SchoolSectionLightPreview() {
    SchoolSectionForPreview(darkTheme = false)
}

@Preview
@Composable
private fun SchoolSectionDarkPreview() {
    SchoolSectionForPreview(darkTheme = true)
}

/**
 * Builds one Austin ISD school whose last field is "8", so the preview shows the high-band circle
 * in an expanded section, in either theme.
 */
@Composable
private fun SchoolSectionForPreview(darkTheme: Boolean) {
    PreviewAppTheme(darkTheme = darkTheme) {
        SchoolsSection(
            schoolsData = SchoolsData(listOf(School("Austin ISD", "K-5", "0.8", "Austin Elementary", "Public", "8"))),
            disclaimer = {},
            expanded = true,
            onExpand = {},
        )
    }
}
