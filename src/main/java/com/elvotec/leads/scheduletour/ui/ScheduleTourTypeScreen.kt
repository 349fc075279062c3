/*
 * Renders the step where the user picks a tour type for a listing. The public screen collects the
 * current choice from a StateFlow and places a column of selectable cards inside the tours
 * scaffold. A tap on an enabled card goes from TourTypeCard through TourCards, which marks the
 * card as chosen locally and then passes the type to the caller's onSelected. The Next button
 * stays disabled while the collected value is null.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.leads.base.composable.StepText
import com.elvotec.leads.base.composable.TourScreenTitle
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourType
import com.elvotec.leads.scheduletour.presentation.ScheduleTourTypeSelector
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ScheduleTourTypeScreen(
    listingName: String,
    scheduleTourTypeSelectors: List<ScheduleTourTypeSelector>,
    tourSelected: StateFlow<ScheduleTourType?>,
    onSelected: (ScheduleTourType) -> Unit,
    navBarNavigation: LeadsNavBarActions,
) {
    // Collection stops while the lifecycle is below the started state. The value read here only
    // decides whether Next is enabled, while the cards keep their own local copy.
    val selected = tourSelected.collectAsStateWithLifecycle().value
    ToursScaffold(
        title = stringResource(id = R.string.schedule_tour_text),
        subtitle = listingName,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            RentNextButton(enabled = selected != null,
                onClick = navBarNavigation.onNext)
        },
        content = {
            ScheduleTourType(it,
                scheduleTourTypeSelectors,
                selected,
                onSelected)
        })
}

@Composable
private fun ScheduleTourType(
    values: PaddingValues,
    scheduleTourTypeSelectors: List<ScheduleTourTypeSelector>,
    selectedTour: ScheduleTourType?,
    onSelected: (ScheduleTourType) -> Unit,
) {
    // The same 24 dp is used for both horizontal sides, while the top and bottom padding come from
    // the scaffold's PaddingValues.
    val size = 24.dp
    // verticalScroll comes last, so the scroll area sits inside the padding and fills the full
    // width.
    val modifier = Modifier
        .padding(start = size,
            top = values.calculateTopPadding(),
            end = size,
            bottom = values.calculateBottomPadding())
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        StepText(1, 3)
        TourScreenTitle(R.string.what_type_title)
        TourCards(onSelected, scheduleTourTypeSelectors, selectedTour)
    }
}

@Composable
private fun TourCards(
    onSelected: (ScheduleTourType) -> Unit,
    scheduleTourTypeSelectors: List<ScheduleTourTypeSelector>,
    type: ScheduleTourType?,
) {
    // Local selection so the cards update immediately on tap
    val tourSelected = remember { mutableStateOf(type) }
    // Keying on both the state holder and onSelected rebuilds this lambda when the caller passes a
    // new callback, so a tap never calls an old one.
    val updateTour = remember(tourSelected, onSelected) {
        { newlySelectedTour: ScheduleTourType ->
            tourSelected.value = newlySelectedTour
            // The local state is set before the caller is told, so the tapped card redraws as
            // checked in the next frame whatever the caller does with the value.
            onSelected.invoke(newlySelectedTour)
        }
    }

    // One card is drawn per selector, in list order. A card is checked when its type equals the
    // local selection, so two selectors with the same type would both show as checked.
    scheduleTourTypeSelectors.forEach {
        TourTypeCard(it,
            tourSelected = tourSelected.value == it.scheduleTourType,
            onSelected = updateTour)
    }
}

@Composable
internal fun TourTypeCard(
    selector: ScheduleTourTypeSelector,
    tourSelected: Boolean,
    onSelected: (ScheduleTourType) -> Unit,
) {
    // Colors depend on both flags, and cardColors decides which one wins.
    val colors = cardColors(selector.enabled,
        tourSelected)

    // Keying on the selector keeps this click lambda tied to the type that the card currently
    // shows.
    val onClick = remember(onSelected, selector) {
        { onSelected(selector.scheduleTourType) }
    }
    Card(
        modifier = Modifier
            .padding(top = 32.dp)
            .clickable(enabled = selector.enabled, onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = colors.backgroundColor,
        border = BorderStroke(1.dp, colors.borderColor),
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top) {
            // Passing a null onClick makes the radio button display only, so taps are handled by
            // the whole card. The three colors are the selected, unselected and disabled colors,
            // and all three use the title color.
            RadioButton(selected = tourSelected,
                onClick = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(18.dp),
                enabled = selector.enabled,
                colors = RadioButtonDefaults.colors(colors.titleTextColor, colors.titleTextColor, colors.titleTextColor))
            Column(verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start) {
                SectionHeaderText(stringResource(id = selector.scheduleTourType.titleRes),
                    color = colors.titleTextColor)
                SectionParagraphText(stringResource(id = selector.scheduleTourType.descriptionRes),
                    color = colors.contentTextColor)
            }
        }
    }
}

/**
 * Disabled takes precedence over selected. For example, enabled false with selected true still
 * returns the onDisabled and surface set. The selected style applies only to enabled cards.
 */
@Composable
private fun cardColors(
    enabled: Boolean,
    selected: Boolean,
) = if (!enabled) TourCardColors(SystemColor.onDisabled,
    SystemColor.onDisabled,
    SystemColor.surface,
    SystemColor.outline)
else if (selected) TourCardColors(SystemColor.onSecondary,
    SystemColor.onSecondary,
    SystemColor.secondary,
    SystemColor.secondary)
else TourCardColors(SystemColor.onSurface,
    SystemColor.contentOnSurface,
    SystemColor.surface,
    SystemColor.outline)

@Preview
@Composable
private fun TourTypeCardPreview() {
    AppTheme {

    }
}
