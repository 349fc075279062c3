/*
 * Renders the onboarding sign-in step: it gets an AccountLoginViewModel from Koin, bundles back,
 * close, login and skip callbacks into OnboardingV2Actions, and passes them with the view model's
 * form and state to OnboardingV2SignIn.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.onboarding.presentation.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel

class OnboardingSignInDestination(
    private val navController: NavHostController,
    private val onboardingViewModel: OnboardingViewModel,
    private val onFinishOnboarding: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: AccountLoginViewModel = koinViewModel()
        // Each callback is remembered with the values it captures as keys, so OnboardingV2SignIn
        // gets the same instances across recompositions until a key changes.
        val actions = OnboardingV2Actions(
            onBack = remember(navController) { NavigateUpAction(navController) },
            onClose = remember(onboardingViewModel, onFinishOnboarding) {
                {
                    // The close event is tracked under the sign-in screen name before
                    // onFinishOnboarding runs, so it is recorded first.
                    onboardingViewModel.trackCloseButton(
                        OnboardingV2Screen.SignInRoute.trackingScreenName,
                    )
                    onFinishOnboarding()
                }
            },
            onNextAsync = remember<suspend () -> Unit>(viewModel) {
                {
                    // The remember type argument makes this lambda suspend, so whoever calls
                    // onNextAsync must run it inside a coroutine.
                    viewModel.login(OnboardingV2Screen.SignInRoute.trackingScreenName)
                }
            },
            onSkip = remember(onboardingViewModel, onFinishOnboarding) {
                {
                    onboardingViewModel.trackSkipButton(
                        OnboardingV2Screen.SignInRoute.trackingScreenName,
                    )
                    onFinishOnboarding()
                }
            },
        )
        val loginForm = viewModel.loginForm
        val validForm = viewModel.validForm
        val state = viewModel.state
        // Method references are remembered per view model so recompositions pass stable callbacks,
        // and onLoggedIn reuses onFinishOnboarding directly with no tracking call.
        OnboardingV2SignIn(
            actions = actions,
            loginForm = loginForm,
            validForm = validForm,
            accountStateFlow = state,
            onEmailChanged = remember(viewModel) { viewModel::updateEmail },
            onPasswordChanged = remember(viewModel) { viewModel::updatePassword },
            onLoggedIn = onFinishOnboarding,
            resetState = remember(viewModel) { viewModel::resetState },
        )
    }
}
