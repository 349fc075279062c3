/*
 * Lists the destinations of the second onboarding flow. Each one pairs a navigation route string
 * with the screen name sent to tracking.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.domain.service.TrackingScreenName

internal sealed class OnboardingV2Screen(
    val route: String,
    val trackingScreenName: TrackingScreenName,
) {
    data object RoomsRoute : OnboardingV2Screen("onboarding_v2_rooms", TrackingScreenName.ONBOARDING_ROOMS_V2)
    data object BudgetRoute : OnboardingV2Screen("onboarding_v2_budget", TrackingScreenName.ONBOARDING_BUDGET_V2)
    /**
     * Uses a tracking name without the V2 suffix, unlike the other location destination.
     */
    data object LocationSearch : OnboardingV2Screen("onboarding_v2_location_search", TrackingScreenName.ONBOARDING_LOCATION_SEARCH)
    data object LocationRoute : OnboardingV2Screen("onboarding_v2_location", TrackingScreenName.ONBOARDING_LOCATION_V2)
    data object SignInRoute : OnboardingV2Screen("onboarding_v2_sign_in", TrackingScreenName.ONBOARDING_SIGN_IN_V2)
    /**
     * Account and sign-up share SignInRoute's tracking name, so events from all three screens are
     * reported under one name.
     */
    data object AccountRoute : OnboardingV2Screen("onboarding_v2_account", TrackingScreenName.ONBOARDING_SIGN_IN_V2)
    data object SignUpRoute : OnboardingV2Screen("onboarding_v2_sign_up", TrackingScreenName.ONBOARDING_SIGN_IN_V2)
}
