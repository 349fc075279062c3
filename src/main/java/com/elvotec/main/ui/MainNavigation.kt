/*
 * Builds the main screen's navigation host. It turns the resolved start feature into the first
 * destination, wires the four bottom-bar tabs and the SRP search bar to view-model calls, and
 * registers four routes. The caller's MainViewModel, SRPViewModel and LocationViewModel are shared
 * by every callback and by the SRP route, while the other view models are resolved from Koin
 * inside each destination. Tab callbacks set the tracking tab, record a screen view (the search
 * tab only for list or map) and then navigate.
 */
package com.elvotec.main.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.base.foundation.composable.widgets.RentNavHost
import com.elvotec.base.foundation.extensions.navigateHideKeyboard
import com.elvotec.domain.model.FeatureAlert
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.service.TrackingActiveTab
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.AccountViewModel
import com.elvotec.main.account.presentation.AppSettingsViewModel
import com.elvotec.main.account.presentation.PrivacyDataViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.account.ui.AccountScreen
import com.elvotec.main.featurealert.ui.FeatureAlertScreen
import com.elvotec.main.home.presentation.HomeFeedViewModel
import com.elvotec.main.home.ui.HomeFeedScreen
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.saved.presentation.SavedScreenState
import com.elvotec.main.saved.presentation.SavedViewModel
import com.elvotec.main.saved.ui.SavedScreen
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.main.srp.presentation.SRPScreenState
import com.elvotec.main.srp.presentation.SRPViewModel
import com.elvotec.main.srp.ui.SRPScreen
import com.elvotec.main.srp.ui.SearchBarActions
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MainScreenNavGraph(
    mainViewModel: MainViewModel,
    locationViewModel: LocationViewModel,
    srpViewModel: SRPViewModel,
    feature: StartFeature?,
    alert: FeatureAlert?,
) {
    val navHostController = rememberNavController()
    // Reports this controller's destination changes to Datadog, so each route shows up as a
    // tracked view.
    NavigationViewTrackingEffect(navHostController)

    // One snackbar host state is remembered here and passed to both the home feed and SRP routes,
    // so it outlives switching between them.
    val snackbarHostState = remember { SnackbarHostState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Resolves the optional requested feature into a non-null StartFeature, which both
    // getInitialScreen and the Favorites route read.
    val startFeature = mainViewModel.getStartFeature(feature)

    // Current route for navigation with keyboard hiding
    val currentRoute = remember { mutableStateOf(MainNavigationRoute.Srp.route) }

    // Create stable lambda references for SearchBarActions
    val onSrpMapAction = remember(mainViewModel, srpViewModel) {
        {
            // Stores SRP_MAP as the start feature before switching the view; getInitialScreen maps
            // it back to the SRP route.
            mainViewModel.storeStartFeature(StartFeature.SRP_MAP)
            srpViewModel.navigateToMap()
        }
    }

    val onSrpListAction = remember(mainViewModel, srpViewModel) {
        {
            mainViewModel.storeStartFeature(StartFeature.SRP_LIST)
            srpViewModel.navigateToList()
        }
    }

    val onLocationSearchAction = remember(locationViewModel, srpViewModel) {
        {
            // Clears the location view model's earlier search before SRP opens its location
            // search.
            locationViewModel.resetSearchState()
            srpViewModel.navigateToLocationSearch()
        }
    }

    val onSearchAction = remember(locationViewModel) {
        { searchTerm: String -> locationViewModel.search(searchTerm) }
    }

    val onBackFromLocationSearchAction = remember(srpViewModel) {
        {
            srpViewModel.trackBackClick(TrackingScreenName.SRP_LOCATION)
            srpViewModel.navigateBackFromLocationSearch()
        }
    }

    // Saves the chosen location, then navigates to currentRoute. That state starts as the SRP
    // route and is not reassigned in this function, so a device-location click ends on SRP. No
    // keyboard controller is passed here, unlike the search-tab callback.
    val onLocationSelectedAction = remember(locationViewModel, navHostController) {
        { location: Location ->
            locationViewModel.saveLocation(location)
            navHostController.navigateHideKeyboard(currentRoute.value)
        }
    }

    // The holder is rebuilt on each composition, but its lambdas are the remembered ones, so they
    // keep their identity until one of their keys changes.
    val searchBarActions = SearchBarActions(
        onSwitchToMap = onSrpMapAction,
        onSwitchToList = onSrpListAction,
        onOpenLocationSearch = onLocationSearchAction,
        onSearch = onSearchAction,
        onBack = onBackFromLocationSearchAction,
        onDeviceLocationClick = onLocationSelectedAction
    )

    // When the flag is off, onHomeFeed is null. The remember call sits inside this branch, so its
    // cached lambda is only reused while isHomeFeedEnabled keeps giving the same answer across
    // recompositions.
    val onHomeFeedAction = if (mainViewModel.isHomeFeedEnabled) {
        // With the flag on, the home tab tracks HOME_FEED and pushes the Home route. Unlike Saved
        // and Account, it does not call navigateBackFromLocationSearch.
        remember(mainViewModel, srpViewModel, navHostController) {
            {
                mainViewModel.setActiveTab(TrackingActiveTab.HOME_FEED)
                srpViewModel.trackScreenView(TrackingScreenName.HOME_FEED)
                navHostController.navigate(MainNavigationRoute.Home.route)
            }
        }
    } else {
        null
    }

    // Bottom navigation actions
    val onSrpAction = remember(
        mainViewModel,
        srpViewModel,
        navHostController,
        keyboardController
    ) {
        {
            // For example, if srpViewModel.currentView is Map, SRP_MAP is stored and tracked. For
            // any state other than List or Map, nothing is stored or tracked, yet the tab is still
            // set and navigation still runs.
            mainViewModel.setActiveTab(TrackingActiveTab.SRP)

            // Track the current SRP view
            val screenName = when (srpViewModel.currentView) {
                SRPScreenState.List -> {
                    mainViewModel.storeStartFeature(StartFeature.SRP_LIST)
                    TrackingScreenName.SRP_LIST
                }

                SRPScreenState.Map -> {
                    mainViewModel.storeStartFeature(StartFeature.SRP_MAP)
                    TrackingScreenName.SRP_MAP
                }

                else -> null
            }

            screenName?.let { screen ->
                srpViewModel.trackScreenView(screen)
            }

            // Navigates to currentRoute, which stays the SRP route, with the keyboard controller
            // captured when this lambda was remembered; that is why keyboardController is one of
            // the keys.
            navHostController.navigateHideKeyboard(
                currentRoute.value,
                keyboardController
            )
        }
    }

    val onSavedAction = remember(mainViewModel, srpViewModel, navHostController) {
        {
            mainViewModel.setActiveTab(TrackingActiveTab.SAVED)
            srpViewModel.trackScreenView(TrackingScreenName.SAVED)
            navHostController.navigate(MainNavigationRoute.Favorites.route)
            // SRP is told to navigate back from location search only after the Favorites route has
            // been pushed; the Account tab follows the same order.
            srpViewModel.navigateBackFromLocationSearch()
        }
    }

    val onAccountAction = remember(mainViewModel, srpViewModel, navHostController) {
        {
            mainViewModel.setActiveTab(TrackingActiveTab.ACCOUNT)
            srpViewModel.trackScreenView(TrackingScreenName.ACCOUNT)
            navHostController.navigate(MainNavigationRoute.Account.route)
            srpViewModel.navigateBackFromLocationSearch()
        }
    }

    val bottomNavigationActions = BottomNavigationActions(
        onBottomBarHomeClick = onHomeFeedAction,
        onBottomBarSearchClick = onSrpAction,
        onBottomBarFavoritesClick = onSavedAction,
        onBottomBarAccountClick = onAccountAction
    )

    // Show alert if there is one
    alert?.let {
        // Composed before the nav host whenever alert is non-null, and given the same bottom-bar
        // actions as the tabs.
        FeatureAlertScreen(
            alert = it,
            actions = bottomNavigationActions
        )
    }

    // For example, SAVED_SEARCHES starts on Favorites, HOME_FEED starts on Home, and both SRP
    // values start on Srp. The graph builder below is cached on keys that include the two action
    // holders, which are new objects on each composition. Whether the cached builder is reused
    // depends on how those types define equality.
    val initialScreen = getInitialScreen(startFeature)

    // Create the navigation graph with stable references
    val navGraph = remember(
        bottomNavigationActions,
        mainViewModel,
        srpViewModel,
        locationViewModel,
        searchBarActions,
        startFeature
    ) {
        { builder: NavGraphBuilder ->
            // Home Feed
            builder.composable(MainNavigationRoute.Home.route) {
                // Destinations call koinViewModel inside their own content, which ties those view
                // models to the back-stack entry. The three view models passed in are shared
                // across routes instead.
                HomeFeedScreen(
                    viewModel = koinViewModel<HomeFeedViewModel>(),
                    hostSnackbarState = snackbarHostState,
                    bottomNavigationActions = bottomNavigationActions
                )
            }

            // SRP (Search Results Page) - Handles both List and Map views
            builder.composable(MainNavigationRoute.Srp.route) {
                // SRP gets the caller's view models and the remembered search-bar actions; only
                // FiltersViewModel is resolved per destination.
                SRPScreen(
                    mainViewModel = mainViewModel,
                    srpViewModel = srpViewModel,
                    locationViewModel = locationViewModel,
                    filtersViewModel = koinViewModel<FiltersViewModel>(),
                    hostSnackbarState = snackbarHostState,
                    searchActions = searchBarActions,
                    bottomNavigationActions = bottomNavigationActions
                )
            }

            // Account
            builder.composable(MainNavigationRoute.Account.route) {
                AccountScreenRoute(bottomNavigationActions)
            }

            // Favorites (Saved Screen)
            builder.composable(MainNavigationRoute.Favorites.route) {
                val viewModel = koinViewModel<SavedViewModel>()
                // When the start feature is SAVED_SEARCHES, the Searches view is set each time
                // this destination composes. This also happens on later visits through the
                // Favorites tab, because startFeature is captured by this builder.
                when (startFeature) {
                    StartFeature.SAVED_SEARCHES -> {
                        viewModel.currentView = SavedScreenState.Searches
                    }
                    else -> { /* Use default Favorites view */ }
                }
                SavedScreen(
                    savedViewModel = viewModel,
                    bottomNavigationActions = bottomNavigationActions
                )
            }
        }
    }

    // Host the main navigation graph
    RentNavHost(
        navController = navHostController,
        startDestination = initialScreen.route,
        builder = navGraph
    )
}

@Composable
private fun AccountScreenRoute(bottomNavigationActions: BottomNavigationActions) {
    // Resolves the six account-related view models from Koin within this composable, so they
    // belong to the Account destination's back-stack entry.
    AccountScreen(
        accountViewModel = koinViewModel<AccountViewModel>(),
        signUpViewModel = koinViewModel<AccountSignUpViewModel>(),
        loginViewModel = koinViewModel<AccountLoginViewModel>(),
        socialLoginViewModel = koinViewModel<SocialLoginViewModel>(),
        appSettingsViewModel = koinViewModel<AppSettingsViewModel>(),
        privacyDataViewModel = koinViewModel<PrivacyDataViewModel>(),
        bottomNavigationActions = bottomNavigationActions
    )
}

/**
 * The when has no else branch, so a new StartFeature value will not compile until it is given a
 * route here.
 */
private fun getInitialScreen(startFeature: StartFeature): MainNavigationRoute {
    return when (startFeature) {
        StartFeature.SRP_LIST, StartFeature.SRP_MAP -> MainNavigationRoute.Srp
        StartFeature.HOME_FEED -> MainNavigationRoute.Home
        StartFeature.SAVED_SEARCHES -> MainNavigationRoute.Favorites
    }
}
