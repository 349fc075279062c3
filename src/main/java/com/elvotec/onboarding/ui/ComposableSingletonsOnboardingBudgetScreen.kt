/*
 * Holds one static composable that shows OnboardingBudgetScreen from a fixed Budget, with every
 * callback left empty.
 */
package com.elvotec.onboarding.ui

import androidx.compose.runtime.Composable
import com.elvotec.domain.model.Budget
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("kotlin:S100", "kotlin:S1542")
object ComposableSingletonsOnboardingBudgetScreen {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        val state = MutableStateFlow(Budget(listOf(0, 300, 500), listOf(0, 300, 500), 300, 0, true))

        OnboardingBudgetScreen(
            state,
            { },
            { },
            OnboardingNavBarActions({ }, { }, { })
        )
    }
}
