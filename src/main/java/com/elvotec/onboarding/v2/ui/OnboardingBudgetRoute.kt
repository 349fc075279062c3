/*
 * Hosts the onboarding budget step by building the budget screen and wiring its back, close, next
 * and skip actions to tracking calls on the shared onboarding view model and to navigation. Each
 * action first logs the click for this step. Actions that move also log a screen view for the
 * destination before navigating. Back logs the location screen and navigates up, close hands
 * control to the finish callback, and next and skip both push the rooms route.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elvotec.onboarding.presentation.OnboardingViewModel
import com.elvotec.onboarding.v2.presentation.OnboardingV2BudgetViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Built with the shared onboarding view model, nav controller and finish callback, so every action
 * lambda created during composition captures these same instances.
 */
internal class OnboardingBudgetRoute(
    private val onboardingViewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val onFinishOnboarding: () -> Unit,
) {
    /**
     * Called like a composable function with the animation scope and back stack entry, but neither
     * parameter is read here.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Resolved through Koin during composition, so the budget state comes from the current
        // view model store owner and survives recomposition.
        val budgetViewModel = koinViewModel<OnboardingV2BudgetViewModel>()
        // Skip differs from next only in clearing the budget first, so moving on without a choice
        // leaves no earlier selection behind. The screen reads the current choice from the
        // selected flow and reports picks through the two select callbacks.
        OnboardingV2BudgetScreen(
            actions = OnboardingV2Actions(
                onBack = {
                    onboardingViewModel.trackBackClick(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                    onboardingViewModel.trackScreenView(OnboardingV2Screen.LocationRoute.trackingScreenName)
                    navController.navigateUp()
                },
                onClose = {
                    onboardingViewModel.trackCloseButton(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                    onFinishOnboarding()
                },
                onNext = {
                    onboardingViewModel.trackNextButton(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                    onboardingViewModel.trackScreenView(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                    navController.navigate(OnboardingV2Screen.RoomsRoute.route)
                },
                onSkip = {
                    budgetViewModel.clearBudget()
                    onboardingViewModel.trackSkipButton(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                    onboardingViewModel.trackScreenView(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                    navController.navigate(OnboardingV2Screen.RoomsRoute.route)
                },
            ),
            quickSelectValues = budgetViewModel.quickSelectValues,
            selectedFlow = budgetViewModel.selected,
            onSelectValue = budgetViewModel::onSelectValue,
            onQuickSelectValue = budgetViewModel::onQuickSelectValue,
        )
    }
}
