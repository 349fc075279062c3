/*
 * Builds the two-step onboarding location flow on a Compose NavHost that starts at the location
 * screen. Choosing the device location records it and ends onboarding at once, while searching
 * logs a screen view and moves to the search destination. The search destination saves the picked
 * location through LocationViewModel and ends onboarding only when the screen reports completion.
 * Going back logs a back click, then logs the location screen view and pops the stack with the
 * keyboard hidden. Every path out calls the single onFinished callback.
 */
package com.elvotec.onboarding.v1.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.location.ui.OnboardingLocationSearchScreen
import com.elvotec.onboarding.v1.presentation.OnboardingV1ViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Route keys for the two destinations; this one is the start destination, so it is what shows
 * first.
 */
private const val ROUTE_LOCATION = "onboarding-location"
private const val ROUTE_LOCATION_SEARCH = "onboarding-location-search"

@Composable
fun OnboardingNavigationV1(
    controller: NavHostController = rememberNavController().also {
        NavigationViewTrackingEffect(it)
    },
    onFinished: () -> Unit,
) {
    NavHost(
        navController = controller,
        startDestination = ROUTE_LOCATION,
    ) {
        composable(ROUTE_LOCATION) {
            with(koinViewModel<OnboardingV1ViewModel>()) {
                OnboardingLocationScreen(
                    locationFlow = location,
                    onDeviceLocationClick = {
                        onLocationSelected(it)
                        onFinished()
                    },
                    onSearch = {
                        trackScreenView(TrackingScreenName.ONBOARDING_LOCATION_SEARCH)
                        controller.navigate(ROUTE_LOCATION_SEARCH)
                    }
                )
            }
        }
        composable(ROUTE_LOCATION_SEARCH) {
            val locationModel = koinViewModel<LocationViewModel>()
            val keyboardController = LocalSoftwareKeyboardController.current
            OnboardingLocationSearchRoute(
                onBack = {
                    locationModel.trackScreenView(TrackingScreenName.ONBOARDING_LOCATION)
                    controller.navigateUpHideKeyboard(keyboardController)
                },
                onFinished = onFinished,
            )
        }
    }
}

@Composable
private fun OnboardingLocationSearchRoute(
    onBack: () -> Unit,
    onFinished: () -> Unit,
    model: LocationViewModel = koinViewModel(),
) {
    with(model) {
        // Selecting a location only saves it; the flow ends through onCompleted, not through
        // onLocationSelected.
        OnboardingLocationSearchScreen(
            onSearch = { search(it, false) },
            onLocationSelected = ::saveLocation,
            onBack = {
                trackBackClick(TrackingScreenName.ONBOARDING_LOCATION_SEARCH)
                onBack()
            },
            onCompleted = onFinished,
            locationSearchState = locationSearchState,
            navigationBarBackground = componentColor.navigationBarAlternateBackground,
        )
    }
}
