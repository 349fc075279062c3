/*
 * Holds one static composable that shows OnboardingBedroomsScreen with a null-valued state flow
 * and callbacks that do nothing.
 */
package com.elvotec.onboarding.ui

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("kotlin:S100", "kotlin:S1542")
object ComposableSingletonsOnboardingBedroomsScreen {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        OnboardingBedroomsScreen(
            MutableStateFlow(null),
            { },
            OnboardingNavBarActions({ }, { }, { })
        )
    }
}
