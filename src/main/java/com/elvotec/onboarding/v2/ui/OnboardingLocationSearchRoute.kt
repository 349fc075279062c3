/*
 * Hosts the onboarding location search step by building the search screen over a Koin-provided
 * location view model and routing its search, selection, back and completion events. Search and
 * selection go straight to the location view model. Back and completion both reset the search
 * state, hide the software keyboard and log the next screen view before navigating. Completion
 * moves on to the budget step and trims the back stack on the way.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.location.ui.OnboardingLocationSearchScreen
import com.elvotec.onboarding.presentation.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel

internal class OnboardingLocationSearchRoute(
    private val onboardingViewModel: OnboardingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val locationViewModel = koinViewModel<LocationViewModel>()
        // May be null, which is why completion hides the keyboard through a safe call. Back passes
        // it to the navigate-up helper instead.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // Searches started here always mark the query as not coming from the current location.
        OnboardingLocationSearchScreen(
            onSearch = { query ->
                locationViewModel.search(query, isCurrentLocation = false)
            },
            onLocationSelected = remember(locationViewModel) {
                // Remembered per view model, so the screen gets the same function reference across
                // recompositions rather than a fresh bound reference each time.
                locationViewModel::selectLocation
            },
            onBack = {
                locationViewModel.resetSearchState()
                onboardingViewModel.trackBackClick(OnboardingV2Screen.LocationSearch.trackingScreenName)
                onboardingViewModel.trackScreenView(OnboardingV2Screen.LocationRoute.trackingScreenName)
                navController.navigateUpHideKeyboard(softwareKeyboardController)
            },
            onCompleted = {
                softwareKeyboardController?.hide()
                locationViewModel.resetSearchState()
                onboardingViewModel.trackScreenView(OnboardingV2Screen.BudgetRoute.trackingScreenName)
                navController.navigate(OnboardingV2Screen.BudgetRoute.route) {
                    // Pops everything above the location route but keeps that route, so back from
                    // budget lands on the location step and not on the search screen.
                    popUpTo(OnboardingV2Screen.LocationRoute.route)
                }
            },
            locationSearchState = locationViewModel.locationSearchState,
            navigationBarBackground = componentColor.navigationBarAlternateBackground,
        )
    }
}
