/*
 * Closed set of onboarding flow variants chosen from remote configuration.
 */
package com.elvotec.onboarding

sealed class OnboardingFlow {
    data object V1 : OnboardingFlow()
    data object V2 : OnboardingFlow()
}
