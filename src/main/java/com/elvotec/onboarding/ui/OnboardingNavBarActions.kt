/*
 * Groups the onboarding bar callbacks, each defaulting to a no-op.
 */
package com.elvotec.onboarding.ui

data class OnboardingNavBarActions(
    val onBack: () -> Unit = {},
    val onNext: () -> Unit = {},
    val onSkip: () -> Unit = {},
)
