/*
 * Builds the onboarding navigation graph, which starts on the location step and leads to the
 * search, budget, rooms, account, sign-in and sign-up destinations. All seven destinations use the
 * one shared OnboardingViewModel, and five of them also receive onFinishOnboarding. The location
 * step logs analytics through that view model before each navigate call.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.onboarding.presentation.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun OnboardingNavigationV2(
    navController: NavHostController = rememberNavController().also {
        // This default controller is hooked to Datadog view tracking; a controller passed in by
        // the caller skips this effect.
        NavigationViewTrackingEffect(navController = it)
    },
    onboardingViewModel: OnboardingViewModel,
    onFinishOnboarding: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = OnboardingV2Screen.LocationRoute.route
    ) {
        composable(route = OnboardingV2Screen.LocationRoute.route) {
            // koinViewModel is resolved against this destination's back stack entry, so the same
            // LocationViewModel persists while the location entry stays on the back stack.
            val locationViewModel = koinViewModel<LocationViewModel>()
            
            // onNext and onDeviceLocationClick both log a next-button event for location and a
            // screen view for budget before navigating, so the budget view is recorded before that
            // screen is composed.
            OnboardingV2LocationScreen(
                locationFlow = locationViewModel.location,
                actions = OnboardingV2Actions(
                    onNext = {
                        onboardingViewModel.trackNextButton(OnboardingV2Screen.LocationRoute.trackingScreenName)
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.BudgetRoute.route)
                    },
                    onSearch = {
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.LocationSearch.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.LocationSearch.route) {
                            // If search is already at the top of the back stack, a repeated tap
                            // reuses it instead of pushing a second copy.
                            launchSingleTop = true
                        }
                    },
                    onDeviceLocationClick = { chosenLocation ->
                        locationViewModel.saveLocation(chosenLocation)
                        // Auto-advance to the next step after a location is saved
                        onboardingViewModel.trackNextButton(OnboardingV2Screen.LocationRoute.trackingScreenName)
                        onboardingViewModel.trackScreenView(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.BudgetRoute.route)
                    }
                )
            )
        }
        composable(route = OnboardingV2Screen.LocationSearch.route) {
            // The route object is created without remember, so it is rebuilt on each recomposition
            // of this lambda, then invoked with the destination scope and back stack entry.
            OnboardingLocationSearchRoute(onboardingViewModel, navController)(this, it)
        }
        composable(route = OnboardingV2Screen.BudgetRoute.route) {
            OnboardingBudgetRoute(onboardingViewModel, navController, onFinishOnboarding)(this, it)
        }
        composable(route = OnboardingV2Screen.RoomsRoute.route) {
            // Content is called inside with so the route object serves as its receiver and gets
            // the back stack entry.
            with(OnboardingRoomsRoute(onboardingViewModel, navController, onFinishOnboarding)) { Content(it) }
        }
        composable(route = OnboardingV2Screen.AccountRoute.route) {
            with(OnboardingAccountRoute(onFinishOnboarding, navController, onboardingViewModel)) { Content(it) }
        }
        composable(route = OnboardingV2Screen.SignInRoute.route) {
            OnboardingSignInDestination(navController, onboardingViewModel, onFinishOnboarding)(this, it)
        }
        composable(route = OnboardingV2Screen.SignUpRoute.route) {
            OnboardingV2ComposableContent(navController, onboardingViewModel, onFinishOnboarding)(this, it)
        }
    }
}
