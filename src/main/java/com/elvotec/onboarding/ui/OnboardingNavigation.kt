/*
 * Builds the onboarding flow as a navigation graph that runs location, then budget, then bedrooms,
 * then account, with right-to-left slides between steps. Each forward step logs the next screen's
 * tracking name through the onboarding view model before it navigates. The location view model is
 * shared by the location screen and the search screen. Both the host and the location route
 * collect its search state, and when a location is selected they clear that state and move on to
 * the budget step. Budget and bedroom choices are saved or cleared through a filters view model
 * before moving on.
 */
package com.elvotec.onboarding.ui

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.location.presentation.LocationSearchState
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.location.ui.LocationSearchScreen
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.onboarding.presentation.OnboardingViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * Length in milliseconds of every slide transition, passed to each tween below.
 */
private const val DURATION = 300

@Composable
fun OnboardingNavigation(
    navController: NavHostController,
    locationViewModel: LocationViewModel,
    onboardingViewModel: OnboardingViewModel,
    onFinishOnboarding: () -> Unit,
) {
    // Transitions are chosen per pair of routes. Only moves into, out of or back through the
    // location screens skip the animation, and every other step slides.
    NavHost(
        navController = navController,
        startDestination = OnboardingScreen.LocationRoute.route,
        enterTransition = {
            when (initialState.destination.route to targetState.destination.route) {
                // Opening search from the location step appears with no animation, while for
                // example Budget to Bedrooms slides in from the right over 300 ms.
                OnboardingScreen.LocationRoute.route to OnboardingScreen.LocationSearch.route -> EnterTransition.None
                else -> slideIntoContainer(SlideDirection.Left, tween(DURATION))
            }
        },
        exitTransition = {
            slideOutOfContainer(SlideDirection.Left, tween(DURATION))
        },
        popEnterTransition = {
            when (initialState.destination.route) {
                // On back navigation initialState is the screen being popped, so leaving
                // LocationSearch or LocationRoute shows no animation, while popping Budget back to
                // LocationRoute slides right.
                OnboardingScreen.LocationRoute.route, OnboardingScreen.LocationSearch.route -> EnterTransition.None
                else -> slideIntoContainer(SlideDirection.Right, tween(DURATION))
            }
        },
        popExitTransition = {
            when (initialState.destination.route) {
                OnboardingScreen.LocationRoute.route, OnboardingScreen.LocationSearch.route -> ExitTransition.None
                else -> slideOutOfContainer(SlideDirection.Right, tween(DURATION))
            }
        }
    ) {
        // Shared back handler for the budget, bedrooms and account steps, which take no keyboard
        // controller unlike the search screen's back action.
        val backAction = {
            navigateUpHideKeyboard(navController)
        }

        composable(OnboardingScreen.LocationRoute.route) {
            OnboardingLocationRoute(
                locationViewModel = locationViewModel,
                onSearchStart = {
                    navController.navigate(OnboardingScreen.LocationSearch.route) {
                        // Repeated taps on search while it is already on top reuse that entry
                        // instead of stacking duplicates.
                        launchSingleTop = true
                    }
                },
                onNext = {
                    OnboardingScreen.BudgetRoute.trackingScreenName?.let {
                        // Logs the screen being opened, not the one being left, and logs nothing
                        // when that screen has no tracking name.
                        onboardingViewModel.trackScreenView(trackingScreenName = it)
                    }
                    navController.navigate(OnboardingScreen.BudgetRoute.route)
                }
            )
        }
        composable(OnboardingScreen.LocationSearch.route) {
            OnboardingLocationSearchRoute(
                navController = navController,
                locationViewModel = locationViewModel
            )
        }
        composable(OnboardingScreen.BudgetRoute.route) {
            OnboardingBudgetRoute(
                onNext = {
                    OnboardingScreen.BedroomsRoute.trackingScreenName?.let {
                        onboardingViewModel.trackScreenView(trackingScreenName = it)
                    }
                    navController.navigate(OnboardingScreen.BedroomsRoute.route)
                },
                onBack = backAction
            )
        }
        composable(OnboardingScreen.BedroomsRoute.route) {
            OnboardingBedroomsRoute(
                onNext = {
                    OnboardingScreen.AccountRoute.trackingScreenName?.let {
                        onboardingViewModel.trackScreenView(trackingScreenName = it)
                    }
                    navController.navigate(OnboardingScreen.AccountRoute.route)
                },
                onBack = backAction
            )
        }
        composable(OnboardingScreen.AccountRoute.route) {
            OnboardingAccountRoute(
                onFinishOnboarding = onFinishOnboarding,
                onBack = backAction
            )
        }
    }

    // Runs once for the whole graph and keeps collecting, so a selection made on the search screen
    // takes the user straight to the budget step.
    LaunchedEffect(Unit) {
        checkStateAndDo(
            locationViewModel,
            navigateAction = {
                navController.navigate(OnboardingScreen.BudgetRoute.route) {
                    // Pop to the LocationRoute, but keep it in the back stack
                    popUpTo(OnboardingScreen.LocationRoute.route) {
                        // With a back stack of LocationRoute then LocationSearch, this leaves
                        // LocationRoute then BudgetRoute, so back from Budget skips the search
                        // screen.
                        inclusive = false
                    }
                }
            }
        )
    }
}

@Composable
private fun OnboardingLocationRoute(
    locationViewModel: LocationViewModel,
    onSearchStart: () -> Unit,
    onNext: () -> Unit,
) {
    OnboardingLocationScreen(
        onLocationSelect = locationViewModel::saveLocation,
        onSearchStart = onSearchStart,
        onNext = onNext,
        location = locationViewModel.location
    )

    // Keyed on the state object itself, so collection restarts only if the view model hands out a
    // different one. This second collector calls onNext, which also logs the budget screen view.
    LaunchedEffect(locationViewModel.locationSearchState) {
        checkStateAndDo(locationViewModel, navigateAction = onNext)
    }
}

@Composable
private fun OnboardingLocationSearchRoute(
    navController: NavHostController,
    locationViewModel: LocationViewModel,
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Predictions and saved locations both go through saveLocation, and typing searches without
    // updating the stored location.
    LocationSearchScreen(
        onSearchTextChange = { locationViewModel.search(it, updateLocation = false) },
        onLocationPrediction = locationViewModel::saveLocation,
        onSavedLocationTap = locationViewModel::saveLocation,
        onAutoLocationTap = {},
        onBack = { navigateUpHideKeyboard(navController, keyboardController) },
        state = locationViewModel.locationSearchState
    )

    // Clears any earlier search state once, when the search screen first enters composition.
    LaunchedEffect(Unit) {
        locationViewModel.resetSearchState()
    }
}

@Composable
private fun OnboardingBudgetRoute(onNext: () -> Unit, onBack: () -> Unit) {
    // koinViewModel resolves against the current back-stack entry, so this instance is separate
    // from the one in the bedrooms route.
    val filtersViewModel = koinViewModel<FiltersViewModel>()

    // Next saves the entered budget before moving on, while skip clears it first, so either way
    // the following step sees the outcome.
    OnboardingBudgetScreen(
        budget = filtersViewModel.budget,
        onMinPriceChange = filtersViewModel::setMinPrice,
        onMaxPriceChange = filtersViewModel::setMaxPrice,
        navigationActions = OnboardingNavBarActions(
            onBack = onBack,
            onNext = {
                filtersViewModel.saveBudget()
                onNext()
            },
            onSkip = {
                filtersViewModel.clearBudget(true)
                onNext()
            }
        )
    )
}

@Composable
private fun OnboardingBedroomsRoute(onNext: () -> Unit, onBack: () -> Unit) {
    val filtersViewModel = koinViewModel<FiltersViewModel>()

    // Next stores the chosen bedrooms and skip clears them, each before the shared onNext runs.
    OnboardingBedroomsScreen(
        beds = filtersViewModel.beds,
        onSelectBedroom = filtersViewModel::onSelectBedroom,
        navigationActions = OnboardingNavBarActions(
            onBack = onBack,
            onNext = {
                filtersViewModel.saveBedrooms()
                onNext()
            },
            onSkip = {
                filtersViewModel.clearBedrooms(true)
                onNext()
            }
        )
    )
}

@Composable
private fun OnboardingAccountRoute(
    onFinishOnboarding: () -> Unit,
    onBack: () -> Unit,
) {
    val accountSignUpViewModel = koinViewModel<AccountSignUpViewModel>()
    val accountLoginViewModel = koinViewModel<AccountLoginViewModel>()
    val socialLoginViewModel = koinViewModel<SocialLoginViewModel>()

    // There is no next action on this last step, so skipping and finishing both end onboarding
    // through the same callback.
    OnboardingAccountScreen(
        accountSignUpViewModel = accountSignUpViewModel,
        accountLoginViewModel = accountLoginViewModel,
        socialLoginViewModel = socialLoginViewModel,
        navigationActions = OnboardingNavBarActions(
            onBack = onBack,
            onSkip = onFinishOnboarding
        ),
        onFinishOnboarding = onFinishOnboarding
    )
}

// Runs the action once a location has been selected, resetting the search state first.
private suspend fun checkStateAndDo(locationViewModel: LocationViewModel, navigateAction: () -> Unit) {
    // Every LocationSelected value triggers the action for as long as the calling effect stays
    // active, and other states are ignored.
    locationViewModel.locationSearchState.collectLatest { state ->
        if (state is LocationSearchState.LocationSelected) {
            // The state is reset before navigating, so the selection is consumed before leaving
            // the location screen.
            locationViewModel.resetSearchState()
            navigateAction()
        }
    }
}
