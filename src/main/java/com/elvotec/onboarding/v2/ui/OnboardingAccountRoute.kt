/*
 * Builds the account step of onboarding by connecting the OnboardingV2Account screen to two view
 * models and the navigation controller. A SocialLoginViewModel from Koin supplies the login state
 * and social account options and handles sign-in. The OnboardingViewModel passed into the
 * constructor records back, close and skip events. Each callback logs its analytics event first
 * and then either navigates or ends onboarding through onFinishOnboarding.
 */
package com.elvotec.onboarding.v2.ui

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.onboarding.presentation.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Holds the collaborators that the Content extension needs, so Content has to be called inside an
 * AnimatedContentScope such as a navigation destination.
 */
internal class OnboardingAccountRoute(
    private val onFinishOnboarding: () -> Unit,
    private val navController: NavHostController,
    private val onboardingViewModel: OnboardingViewModel,
) {
    @Composable
    fun AnimatedContentScope.Content(
        backStackEntry: NavBackStackEntry
    ) {
        // Koin resolves this view model for the current ViewModelStoreOwner, so the same instance
        // comes back across recompositions and the remember keys below stay stable.
        val viewModel = koinViewModel<SocialLoginViewModel>()
        // Read for its composition side effect only; the value is not used.
        LocalActivityResultRegistryOwner.current
        val context = LocalContext.current
        // A successful login ends onboarding directly, because onLoggedIn is onFinishOnboarding
        // itself and not a wrapper that tracks first. The other callbacks are wrapped in remember,
        // so they keep their identity until one of their keys changes.
        OnboardingV2Account(
            socialLoginStateFlow = viewModel.state,
            onboardingV2AccountActions = OnboardingV2AccountActions(
                onLoggedIn = onFinishOnboarding,
                onLogin = remember(viewModel, navController) {
                    {
                        viewModel.trackEmailSignInButtonClick(OnboardingV2Screen.AccountRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.SignInRoute.route)
                    }
                },
                onCreateAccount = remember(viewModel, navController) {
                    {
                        viewModel.trackCreateAccountButtonClick(OnboardingV2Screen.AccountRoute.trackingScreenName)
                        navController.navigate(OnboardingV2Screen.SignUpRoute.route)
                    }
                },
                onGoogleSignIn = remember(viewModel, context) {
                    {
                        viewModel.trackGoogleSignInButtonClick(OnboardingV2Screen.AccountRoute.trackingScreenName)
                        // The context is a remember key because googleSignIn receives it, so a new
                        // context produces a new lambda and the stale context is not kept.
                        viewModel.googleSignIn(context, TrackingScreenName.SAVED_SEARCH_SIGN_IN)
                    }
                },
                socialLogin = remember(viewModel) {
                    { token, socialProvider ->
                        viewModel.socialLogin(
                            token = token,
                            socialProvider = socialProvider,
                            originatingScreen = OnboardingV2Screen.AccountRoute.trackingScreenName
                        )
                    }
                },
                resetState = remember(viewModel) { viewModel::resetState },
            ),
            socialAccountOptions = viewModel
                .socialAccountsOptions(),
            actions = OnboardingV2Actions(
                onBack = remember(onboardingViewModel, navController) {{ 
                    // The screen view is logged for the Rooms step because navigateUp returns
                    // there, and the Rooms step is the one that navigates here.
                    onboardingViewModel.trackBackClick(OnboardingV2Screen.AccountRoute.trackingScreenName)
                    onboardingViewModel.trackScreenView(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                    navController.navigateUp()
                }},
                onClose = remember(onboardingViewModel, onFinishOnboarding) {{ 
                    // Close and skip both end onboarding and differ only in the event they track.
                    onboardingViewModel.trackCloseButton(OnboardingV2Screen.AccountRoute.trackingScreenName)
                    onFinishOnboarding()
                }},
                onSkip = remember(onboardingViewModel, onFinishOnboarding) {{ 
                    onboardingViewModel.trackSkipButton(OnboardingV2Screen.RoomsRoute.trackingScreenName)
                    onFinishOnboarding()
                }}
            )
        )
    }
}
