/*
 * Builds the rooms step of onboarding, where the user picks bedroom and bathroom counts. The
 * selection state lives in an OnboardingV2RoomsViewModel from Koin, whose flows feed the screen
 * and whose handlers receive the user's picks. The shared OnboardingViewModel logs the navigation
 * events. Next and skip both move on to the account step, but skip clears the chosen rooms first.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elvotec.onboarding.presentation.OnboardingViewModel
import com.elvotec.onboarding.v2.presentation.OnboardingV2RoomsViewModel
import org.koin.androidx.compose.koinViewModel

internal class OnboardingRoomsRoute(
    private val onboardingViewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val onFinishOnboarding: () -> Unit,
) {
    @Composable
    fun AnimatedContentScope.Content(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = koinViewModel<OnboardingV2RoomsViewModel>()
        // The selection handlers are method references held by remember, so they stay the same
        // object until viewModel changes.
        OnboardingV2RoomsScreen(
            actions = OnboardingV2Actions(
                onBack = remember(onboardingViewModel, navController) {
                    {
                        onboardingViewModel.trackBackClick(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                        // As on the account step, the back action logs a view of the Budget step,
                        // which is where navigateUp returns.
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                        navController.navigateUp()
                    }
                },
                onClose = remember(onboardingViewModel, onFinishOnboarding) {
                    {
                        onboardingViewModel.trackCloseButton(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                        onFinishOnboarding()
                    }
                },
                onNext = remember(onboardingViewModel, navController) {
                    {
                        onboardingViewModel.trackNextButton(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                        // The view of the account step is logged here by the action that navigates
                        // to it, before the navigate call.
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.AccountRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.AccountRoute.route)
                    }
                },
                onSkip = remember(viewModel, onboardingViewModel, navController) {
                    {
                        // Clearing runs before navigation so that a skipped step leaves no beds or
                        // baths selected. For that reason viewModel is also a remember key for
                        // this lambda.
                        viewModel.clearRooms()
                        onboardingViewModel.trackSkipButton(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.AccountRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.AccountRoute.route)
                    }
                },
            ),
            selectedBedsFlow = viewModel.selectedBeds,
            selectedBathsFlow = viewModel.selectedBaths,
            onSelectBeds = remember(viewModel) { viewModel::onSelectBeds },
            onSelectBaths = remember(viewModel) { viewModel::onSelectBaths },
        )
    }
}
