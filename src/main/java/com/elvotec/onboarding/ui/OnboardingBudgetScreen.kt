/*
 * Shows the onboarding budget step. It reads the budget flow as state and hands it to the shared
 * budget selector. Min and max edits go straight back through the callbacks, so the screen holds
 * no state of its own. It redraws only when the caller emits a new Budget, and that Budget's
 * nextEnable flag turns the Next button on or off.
 */
package com.elvotec.onboarding.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Budget
import com.elvotec.main.srp.ui.filters.BudgetSelector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingBudgetScreen(
    budget: StateFlow<Budget>,
    onMinPriceChanged: (Int) -> Unit,
    onMaxPriceChanged: (Int) -> Unit,
    navBarNavigation: OnboardingNavBarActions,
) {
    // Collection pauses while the lifecycle is below started, and the latest value is read again
    // on return.
    val priceValues by budget.collectAsStateWithLifecycle()

    OnboardingScaffold(
        topBar = {
            OnboardingTopBar(onBack = navBarNavigation.onBack)
        },
        bottomBar = {
            BottomPanelNextSkip(
                onNextClick = navBarNavigation.onNext,
                onSkipClick = navBarNavigation.onSkip,
                nextButtonEnabled = priceValues.nextEnable
            )
        },
    ) {
        // UI tests find the step label and the title by these exact tag strings, so they must
        // match the tests.
        OnboardingStepText(2, modifier = Modifier.semantics { testTag = "Step 2 of 4" })
        OnboardingTitle(
            modifier = Modifier.semantics { testTag = "What's your budget?" },
            text = stringResource(R.string.whats_your_budget),
        )

        // The last two arguments are the test tags of the min and max price fields
        BudgetSelector(
            priceValues,
            onMinPriceChanged,
            onMaxPriceChanged,
            "onboarding_min_price",
            "onboarding_max_price",
        )

        // The padding gives the empty Spacer 32 dp of height below the selector.
        Spacer(Modifier.padding(top = 32.dp))
    }
}

@PreviewLightDark
@Composable
private fun OnboardingBudgetPreview() {
    AppTheme {
        // A fixed flow and default no-op actions let the preview render without navigation or a
        // real budget source.
        OnboardingBudgetScreen(
            navBarNavigation = OnboardingNavBarActions(),
            budget = MutableStateFlow(value = Budget()),
            onMinPriceChanged = {},
            onMaxPriceChanged = {},
        )
    }
}
