/*
 * Shows onboarding step 3, where the user picks how many bedrooms and bathrooms they want. The
 * screen collects two StateFlows and passes their current values to two selector rows. The rows
 * report taps back through the callbacks, and nothing is stored locally, so a highlighted button
 * changes only after the caller's flow emits a new value. Each row draws one equally weighted
 * button per enum entry.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.utils.getBedsTestTag
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds

import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingV2RoomsScreen(
    actions: OnboardingV2Actions,
    selectedBedsFlow: StateFlow<Beds?>,
    selectedBathsFlow: StateFlow<Bathrooms?>,
    onSelectBeds: (Beds?) -> Unit,
    onSelectBaths: (Bathrooms?) -> Unit
) {
    // Remembered so the same host survives recomposition; the scaffold receives it to show
    // snackbars.
    val snackbarHostState = remember { SnackbarHostState() }
    // Collection follows the lifecycle, so updates stop while the screen is not at least started;
    // the first value is the flow's current one.
    val selectedBeds by selectedBedsFlow.collectAsStateWithLifecycle()
    val selectedBaths by selectedBathsFlow.collectAsStateWithLifecycle()

    // The step number is passed as a literal; the scaffold uses it for this screen's position in
    // the flow.
    OnboardingV2Scaffold(
        snackbarHostState = snackbarHostState,
        actions = actions,
        step = 3
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface)
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            OnboardingV2Question(question = stringResource(id = R.string.how_many_rooms))
            Spacer(modifier = Modifier.height(40.dp))
            // The selector does not update the selection itself; it only forwards the choice to
            // onSelectBeds.
            BedroomSelector(beds = selectedBeds, onSelectBeds = onSelectBeds)
            Spacer(modifier = Modifier.height(40.dp))
            BathroomSelector(bathrooms = selectedBaths, onSelectBaths = onSelectBaths)
        }
    }
}

@Composable
private fun BedroomSelector(beds: Beds?, onSelectBeds: (Beds?) -> Unit) {
    Text(
        text = stringResource(id = R.string.beds),
        modifier = Modifier.padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.rentSubheader2
    )

    // Each button uses weight(1f), so the width left after the 12dp gaps is split evenly; the five
    // Beds entries each get one fifth.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Buttons follow the declaration order of Beds.entries. A null selection matches no entry,
        // so no button is highlighted. For example, with TWO_BEDROOM selected, tapping it sends
        // null and tapping ONE_BEDROOM sends ONE_BEDROOM.
        Beds.entries.forEach { currentBedroom ->
            val isSelected = beds == currentBedroom
            // Tapping the already selected option clears the selection.
            val onClick = remember(onSelectBeds, isSelected, currentBedroom) {
                { onSelectBeds(if (isSelected) null else currentBedroom) }
            }
            // isSelected is a key of the remembered click handler, so the handler is rebuilt
            // whenever the selection flips and never sends an outdated toggle.
            RentSelectableButton(
                modifier = Modifier.weight(1f),
                isSelected = isSelected,
                text = currentBedroom.getFilterText(),
                testTag = currentBedroom.getBedsTestTag(),
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun BathroomSelector(bathrooms: Bathrooms?, onSelectBaths: (Bathrooms?) -> Unit) {
    Text(
        text = stringResource(id = R.string.baths),
        modifier = Modifier.padding(bottom = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.rentSubheader2
    )
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Bathroom buttons follow the same toggle rule, but the lambda is created on every
        // recomposition instead of being remembered.
        Bathrooms.entries.forEach { currentBath ->
            val isSelected = bathrooms == currentBath

            RentSelectableButton(
                modifier = Modifier.weight(1f),
                isSelected = isSelected,
                text = currentBath.getText(),
                onClick = { onSelectBaths(if (isSelected) null else currentBath) },
            )
        }
    }
}

/**
 * The when covers every Bathrooms entry without an else, so adding an entry will not compile until
 * it gets a label here.
 */
@Composable
private fun Bathrooms.getText(): String {
    return when (this) {
        Bathrooms.ONE_BATHROOM -> stringResource(id = R.string.one)
        Bathrooms.TWO_BATHROOM -> stringResource(id = R.string.two)
        Bathrooms.THREE_OR_MORE_BATHROOMS -> stringResource(id = R.string.three)
    }
}

/**
 * Exhaustive over all five Beds entries; STUDIO gets its own label instead of a number.
 */
@Composable
private fun Beds.getFilterText(): String {
    return when (this) {
        Beds.STUDIO -> stringResource(id = R.string.studio)
        Beds.ONE_BEDROOM -> stringResource(id = R.string.one)
        Beds.TWO_BEDROOM -> stringResource(id = R.string.two)
        Beds.THREE_BEDROOM -> stringResource(id = R.string.three)
        Beds.FOUR_OR_MORE_BEDROOMS -> stringResource(id = R.string.four_plus)
    }
}

@Preview
@Composable
private fun OnboardingV2Step3ScreenPreview() {
    AppTheme {

    }
}
