/*
 * Renders an expandable "getting around" section for a property. The header always shows a title
 * and a description formatted with the property name, and the body is filled only when walkScore
 * data is present. Inside the body, the walk, bike and transit cards each appear only when both
 * their score and description are non-null. The walk card also lists category scores gathered in a
 * fixed order: up to three are shown directly, while four or more show three fixed lines plus a
 * saveable toggle for the rest. All three cards share the ScoreCard padding and the CardHeader
 * layout.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.ProgressBar
import com.elvotec.base.foundation.composable.widgets.SectionCard
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.BaseScoreWithDescription
import com.elvotec.domain.model.Category
import com.elvotec.domain.model.WalkScore
import com.elvotec.pdp.presentation.features.GettingAroundCategory
import com.elvotec.pdp.presentation.features.GettingAroundData

@Composable
fun GettingAroundSection(
    gettingAroundData: GettingAroundData,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true
) {
    // Expansion state is hoisted: the caller owns expanded and learns of changes through onExpand,
    // while the header lambda receives the state value from ExpandableSection.
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = { updatedExpanded ->
            HeaderWithDetail(
                stringResource(R.string.feature_getting_around_title),
                stringResource(R.string.feature_getting_around_description, gettingAroundData.propertyName),
                updatedExpanded
            )
        },
        showDivider = showDivider
    ) {
        // When walkScore is null the header still renders, but expanding shows an empty body.
        gettingAroundData.walkScore?.let { GettingAroundContent(it) }
    }
}

/**
 * Builds the list in the order parks, schools, grocery, errands, dine/drink, culture, shopping,
 * skipping any entry whose object or score is null, so the result holds 0 to 7 items. For example,
 * if only schools and culture have scores, the result has two items with schools first.
 */
private fun validateCategoryList(category: Category): List<GettingAroundCategory> {
    val result = mutableListOf<GettingAroundCategory>()
    category.parks?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_parks)) }
    category.schools?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_schools)) }
    category.grocery?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_grocery)) }
    category.errands?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_errands)) }
    category.dineDrink?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_diner_drink)) }
    category.culture?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_culture)) }
    category.shopping?.score?.let { result.add(GettingAroundCategory(it, R.string.feature_getting_around_shopping)) }
    return result
}

@Composable
private fun GettingAroundContent(walkScore: WalkScore) {
    Column(
        modifier = Modifier.padding(bottom = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically)
    ) {
        // Both fields must be non-null, so a score without a description drops the whole card; as
        // a result CardHeader's null fallbacks are not reached from these call sites.
        walkScore.walk?.takeIf { it.score != null && it.description != null }?.let {
            WalkScoreContent(it, walkScore.category)
        }
        walkScore.bike?.takeIf { it.score != null && it.description != null }?.let {
            BikeScoreContent(it)
        }
        walkScore.transit?.takeIf { it.score != null && it.description != null }?.let {
            TransitScoreContent(it)
        }
    }
}

@Composable
private fun WalkScoreContent(walkScore: BaseScoreWithDescription, category: Category?) {
    ScoreCard {
        CardHeader(
            icon = R.drawable.ic_walkable,
            description = walkScore,
            title = stringResource(R.string.feature_getting_around_walk_score)
        )

        SectionParagraphText(
            text = stringResource(R.string.feature_getting_around_walk_description),
            modifier = Modifier.padding(bottom = 20.dp)
        )

        // With no category, or no scored categories, the walk card ends after the paragraph.
        category?.let {
            val validCategories = validateCategoryList(it)
            if (validCategories.isNotEmpty()) {
                WalkScoreValidCategories(validCategories)
            }
        }
    }
}

@Composable
private fun WalkScoreValidCategories(validCategories: List<GettingAroundCategory>) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(30.dp)
    ) {
        // The caller only passes non-empty lists, so this branch covers 1 to 3 items, and 4 to 7
        // items go to the expandable list.
        if (validCategories.size in 1..3) {
            validCategories.forEach {
                CategoryLine(it.score, it.labelRes)
            }
        } else {
            ExpandedCategoriesList(validCategories)
        }
    }
}

@Composable
private fun ExpandedCategoriesList(validCategories: List<GettingAroundCategory>) {
    // rememberSaveable keeps the toggle through recomposition and saved-state restoration, such as
    // a configuration change.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // The first three categories are always shown; the rest only while expanded.
    repeat(3) {
        // Indices 0 to 2 are safe only because this is reached with at least four items.
        CategoryLine(validCategories[it].score, validCategories[it].labelRes)
    }
    // The if block draws the extra lines as a side effect of composition and also yields the link
    // label. With five categories expanded, indices 3 and 4 are drawn and the link reads
    // view-less.
    val text =
        if (expanded.value) {
            for (i in 3 until validCategories.size)
                CategoryLine(validCategories[i].score, validCategories[i].labelRes)
            R.string.view_less_minus
        } else {
            R.string.view_more_plus
        }
    // Flipping the state recomposes this function, which adds or removes every line after the
    // third.
    RentTextLink(
        text = stringResource(id = text),
        onClick = {
            expanded.value = !expanded.value
        }
    )
}

@Composable
private fun CategoryLine(score: Int, leadingLabelRes: Int) {
    // The score serves as both the bar value and its text. The label's weight(1f) lets it take the
    // width left beside the value, which requires the trailing lambda to run in a row scope.
    ProgressBar(score, score.toString()) {
        SectionParagraphText(
            stringResource(leadingLabelRes),
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun BikeScoreContent(bikeScore: BaseScoreWithDescription) {
    ScoreCard {
        CardHeader(
            icon = R.drawable.ic_bike_friendly,
            description = bikeScore,
            title = stringResource(R.string.feature_getting_around_bike_score)
        )
    }
}

@Composable
private fun TransitScoreContent(transitScore: BaseScoreWithDescription) {
    ScoreCard {
        CardHeader(
            icon = R.drawable.ic_public_transit,
            description = transitScore,
            title = stringResource(R.string.feature_getting_around_transit_score)
        )
    }
}

@Composable
private fun CardHeader(icon: Int, description: BaseScoreWithDescription, title: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
    ) {
        // The score description doubles as the icon's accessibility description.
        Icon(
            painterResource(icon),
            contentDescription = description.description,
            modifier = Modifier
                .width(66.dp)
                .padding(top = 4.dp, end = 6.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The empty-string and zero fallbacks keep the layout intact if fields are missing,
            // although current callers filter out such entries.
            SectionSubheaderText(description.description ?: "")
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The number and the over-hundred string sit side by side, so a score of 72 reads
                // as 72 followed by that suffix.
                SectionSubheaderText((description.score ?: 0).toString())
                SectionParagraphText(
                    stringResource(R.string.over_hundred),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            SectionParagraphText(title)
        }
    }
}

@Composable
private fun ScoreCard(
    content: @Composable () -> Unit
) {
    // Gives all three score cards the same 30dp padding and 12dp vertical spacing, so CardHeader
    // and the walk paragraph stack evenly.
    SectionCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
private fun GettingAroundSectionPreview() {
    AppTheme { }
}
