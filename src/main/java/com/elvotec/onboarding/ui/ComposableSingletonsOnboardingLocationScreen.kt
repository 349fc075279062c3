/*
 * Holds two static composables: the onboarding top bar on its own, and the location screen fed a
 * null-valued flow with empty callbacks.
 */
package com.elvotec.onboarding.ui

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("kotlin:S100", "kotlin:S1542")
object ComposableSingletonsOnboardingLocationScreen {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        OnboardingTopBar()
    }

    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        val state = MutableStateFlow(null).asStateFlow()
        OnboardingLocationScreen(
            { },
            { },
            { },
            state
        )
    }
}
