/*
 * Shows the onboarding step that asks how many bedrooms, with one selectable button per Beds
 * value. The caller owns the selection: the screen reads it from the StateFlow and only reports
 * taps back through onSelectValue, so the displayed choice changes only once the caller emits a
 * new value. BedOptions draws the buttons and getButtonText supplies each label. Back, Skip and
 * Next are forwarded unchanged to navBarNavigation.
 */
package com.elvotec.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.utils.getBedsTestTag
import com.elvotec.domain.model.Beds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingBedroomsScreen(
    beds: StateFlow<Beds?>,
    onSelectValue: (Beds?) -> Unit,
    navBarNavigation: OnboardingNavBarActions,
) {

    // Collection pauses while the lifecycle is below STARTED, and each new value triggers
    // recomposition.
    val selectedBeds by beds.collectAsStateWithLifecycle()

    OnboardingScaffold(
        topBar = { OnboardingTopBar(onBackPress = navBarNavigation.onBack) },
        bottomBar = {
            BottomPanelNextSkip(
                onNextClick = navBarNavigation.onNext,
                onSkipClick = navBarNavigation.onSkip,
                nextButtonEnabled = selectedBeds != null
            )
        }
    ) {
        // Step text
        OnboardingStepText(
            step = 3,
            modifier = Modifier.semantics{testTag = "Step 3 of 4"}
        )

        // Title
        OnboardingTitle(
            text = stringResource(id = R.string.how_many_bedrooms),
            modifier = Modifier.semantics{testTag = "How many bedrooms?"},
        )

        BedOptions(selectedBeds, onSelectValue)
    }
}

@Composable
private fun BedOptions(
    selectedBeds: Beds?,
    onSelectValue: (Beds?) -> Unit
) {
    // The buttons appear top to bottom in enum declaration order.
    val beds = Beds.entries
    Column(
        modifier = Modifier.padding(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        for (bed in beds) {
            // A null selection matches no entry, so no button shows as selected.
            val isSelected = selectedBeds == bed
            val text = getButtonText(bed)
            RentSelectableButton(
                isSelected = isSelected,
                text = text,
                testTag = bed.getBedsTestTag(),
            ) {
                // Tapping the selected option clears the selection
                onSelectValue(if (isSelected) null else bed)
            }
        }
    }
}

/**
 * The plural quantity picks the grammatical form, and the format argument fills in the shown
 * number.
 */
@Composable
private fun getButtonText(
    beds: Beds
) = when (beds) {
    Beds.STUDIO -> stringResource(id = R.string.studio)
    Beds.ONE_BEDROOM -> pluralStringResource(R.plurals.beds, 1, 1)
    Beds.TWO_BEDROOM -> pluralStringResource(R.plurals.beds, 2, 2)
    Beds.THREE_BEDROOM -> pluralStringResource(R.plurals.beds, 3, 3)
    Beds.FOUR_OR_MORE_BEDROOMS -> {
        // Quantity 4 still picks the plural form, but the argument is the four_plus string, so
        // that text replaces the digit.
        pluralStringResource(R.plurals.beds, 4, stringResource(id = R.string.four_plus))
    }
}

@Preview(showBackground = true)
@Composable
private fun OnboardingBudgetPreview() {
    // With a null flow, the preview shows no selection and a disabled Next button.
    AppTheme {
        OnboardingBedroomsScreen(
            beds = MutableStateFlow(null),
            onSelectValue = {},
            navBarNavigation = OnboardingNavBarActions(
                onBack = {},
                onSkip = {},
                onNext = {},
            )
        )
    }
}
