/*
 * Shows the sign-up step of the second onboarding flow. When invoked inside a navigation
 * destination, the object gets the sign-up view model from Koin and wraps its update and submit
 * calls into two action bundles. It passes these, with the view model's form, validity and state,
 * to OnboardingV2SignUp. The held nav controller drives back navigation, and the onboarding view
 * model records close and skip taps before the finish callback ends onboarding.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.ui.SignUpActions
import com.elvotec.onboarding.presentation.OnboardingViewModel

import org.koin.androidx.compose.koinViewModel

internal class OnboardingV2ComposableContent(
    private val navController: NavHostController,
    private val onboardingViewModel: OnboardingViewModel,
    private val onFinishOnboarding: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val signUpViewModel: AccountSignUpViewModel = koinViewModel()
        val actions = OnboardingV2Actions(
            onBack = remember(navController) {
                { navController.popBackStack() }
            },
            onClose = {
                onboardingViewModel.trackCloseButton(OnboardingV2Screen.SignUpRoute.trackingScreenName)
                onFinishOnboarding()
            },
            onNextAsync = remember<suspend () -> Unit>(signUpViewModel) { { submitSignUp(signUpViewModel) } },
            onSkip = {
                onboardingViewModel.trackSkipButton(OnboardingV2Screen.SignUpRoute.trackingScreenName)
                onFinishOnboarding()
            },
        )
        val signUpActions = SignUpActions(
            onFirstNameChanged = remember(signUpViewModel) { UpdateFirstNameAction(signUpViewModel) },
            onLastNameChanged = remember(signUpViewModel) { UpdateLastNameAction(signUpViewModel) },
            onEmailChanged = remember(signUpViewModel) { UpdateSignUpEmailAction(signUpViewModel) },
            onPasswordChanged = remember(signUpViewModel) { UpdateSignUpPasswordAction(signUpViewModel) },
            onConfirmPasswordChanged = remember(signUpViewModel) { signUpViewModel::updateConfirmPassword },
            onSignedUp = onFinishOnboarding,
            onSignUp = remember<suspend () -> Unit>(signUpViewModel) { { submitSignUp(signUpViewModel) } },
            resetState = remember(signUpViewModel) { ResetSignUpStateAction(signUpViewModel) },
        )

        OnboardingV2SignUp(
            actions = actions,
            signUpActions = signUpActions,
            signUpForm = signUpViewModel.signUpForm,
            validForm = signUpViewModel.validForm,
            signUpState = signUpViewModel.state,
        )
    }
}
