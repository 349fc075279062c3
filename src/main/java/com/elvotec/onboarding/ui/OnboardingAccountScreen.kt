/*
 * Renders the last onboarding step, where the user can create an account, log in by email, use a
 * social provider or skip. The screen body is drawn inside a bottom sheet host: the create-account
 * and email-login buttons set the sheet's destination and then open it, and the sheet's content
 * lambda picks the sign-up or login form from that destination. The sign-up and login view models
 * are cleared and record a screen view before their sheet opens. The social login view model's
 * state flow is collected here and handed to SocialAccountState together with the shared scaffold
 * state. The sign-up form, the login flow and the social flow are each given onFinishOnboarding.
 */
package com.elvotec.onboarding.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentLinkButton
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.account.ui.AccountActions
import com.elvotec.main.account.ui.AccountOptions
import com.elvotec.main.account.ui.LoginNavigationController
import com.elvotec.main.account.ui.SignUpActions
import com.elvotec.main.account.ui.SignUpScreen
import com.elvotec.main.account.ui.SocialAccountState

/**
 * Wires three account view models into one step screen; navBarNavigation supplies only the back
 * and skip handlers.
 */
@Composable
fun OnboardingAccountScreen(
    signUpViewModel: AccountSignUpViewModel,
    loginViewModel: AccountLoginViewModel,
    socialLoginViewModel: SocialLoginViewModel,
    navBarNavigation: OnboardingNavBarActions,
    onFinishOnboarding: () -> Unit
) {
    // The one remembered scaffold state goes both to OnboardingScaffold and to SocialAccountState,
    // so the social flow acts on the same scaffold the screen draws with.
    val scaffoldState = rememberScaffoldState()
    // Collection follows the lifecycle, and the delegated value triggers recomposition whenever
    // the social login state changes, so SocialAccountState always receives the latest value.
    val socialLoginState by socialLoginViewModel.state.collectAsStateWithLifecycle()
    // The context is read here during composition because LocalContext.current is only readable in
    // a composable scope, while the Facebook click lambda that uses it runs later, outside
    // composition.
    val context = LocalContext.current


    // The first lambda draws the sheet from its current destination: CreateAccount shows SignUp,
    // Login shows Login, and any other destination draws nothing. The trailing lambda draws the
    // screen and receives the sheet state and opener used by the buttons below.
    RentBottomSheetDialog(content = { bottomSheetDestination, onDismiss ->
        when (bottomSheetDestination) {
            is OnboardingAccountSheetContentState.CreateAccount -> SignUp(
                onDismiss,
                signUpViewModel,
                onFinishOnboarding
            )

            is OnboardingAccountSheetContentState.Login -> Login(
                onDismiss,
                loginViewModel,
                onFinishOnboarding
            )

            else -> {}
        }
    }) { bottomSheetState, openBottomSheet ->
        OnboardingScaffold(
            state = scaffoldState,
            topBar = {
                OnboardingTopBar(navBarNavigation.onBack)
            },
            bottomBar = {
                ButtonPanel {
                    // Skipping bypasses all three view models and goes straight to the navigation
                    // handler.
                    RentLinkButton(text = stringResource(id = R.string.skip_step), navBarNavigation.onSkip)
                }
            },
            content = {
                OnboardingStepText(
                    step = 4,
                    modifier = Modifier
                        .semantics { testTag = "Step 4 of 4" })
                OnboardingTitle(
                    modifier = Modifier.semantics { testTag = "Sign up" },
                    text = stringResource(id = R.string.sign_up)
                )
                SectionParagraphText(
                    text = stringResource(R.string.create_account_message),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .semantics { testTag = "account_screen_description" },
                    textAlign = TextAlign.Center
                )
                AccountOptions(
                    actions = AccountActions(
                        googleSignInClick = socialLoginViewModel::googleSignIn,
                        facebookLoginClick = {
                            socialLoginViewModel.facebookLogin(
                                context,
                                trackingScreenName = TrackingScreenName.ONBOARDING_STEP_4
                            )
                        },
                        createAccountClick = {
                            signUpViewModel.clear()
                            signUpViewModel.trackScreenView(TrackingScreenName.ACCOUNT_CREATE)
                            bottomSheetState.navigate(OnboardingAccountSheetContentState.CreateAccount)
                            openBottomSheet()
                        },
                        emailLoginClick = {
                            loginViewModel.clear()
                            loginViewModel.trackScreenView(TrackingScreenName.ACCOUNT_SIGN_IN)
                            bottomSheetState.navigate(OnboardingAccountSheetContentState.Login)
                            openBottomSheet()
                        }
                    ),
                    socialAccountOptions = socialLoginViewModel.socialAccountsOptions()
                )
                SocialAccountState(
                    socialAccountState = socialLoginState,
                    scaffoldState = scaffoldState,
                    onNavigationToFlow = onFinishOnboarding,
                    socialLogin = { token, provider ->
                        socialLoginViewModel.socialLogin(
                            token,
                            provider,
                            trackingScreenName = TrackingScreenName.ONBOARDING_STEP_4
                        )
                    },
                    resetState = socialLoginViewModel::resetState
                )
            }
        )
    }
}

/**
 * Builds the sign-up sheet by binding each form field update to the matching view model method.
 * Submitting tags the attempt with the onboarding step 4 tracking name, not the ACCOUNT_CREATE
 * name recorded when the sheet opened.
 */
@Composable
private fun SignUp(
    onDismiss: () -> Unit,
    signUpViewModel: AccountSignUpViewModel,
    onFinishOnboarding: () -> Unit
) {
    // The form and state objects are passed as held by the view model, so the clear() call made
    // before opening the sheet decides what the form starts with.
    SignUpScreen(
        actions = SignUpActions(
            onDismiss = onDismiss,
            signUpClick = {
                signUpViewModel.signUp(trackingScreenName = TrackingScreenName.ONBOARDING_STEP_4)
            },
            updateFirstName = signUpViewModel::updateFirstName,
            updateLastName = signUpViewModel::updateLastName,
            updateEmail = signUpViewModel::updateEmail,
            updatePassword = signUpViewModel::updatePassword,
            updateConfirmPassword = signUpViewModel::updateConfirmPassword,
            onFinishOnboarding = onFinishOnboarding
        ),
        signUpForm = signUpViewModel.signUpForm,
        state = signUpViewModel.state
    )
}

/**
 * Builds the email login sheet by handing the whole login view model, its form and state to
 * LoginNavigationController.
 */
@Composable
private fun Login(
    onDismiss: () -> Unit,
    loginViewModel: AccountLoginViewModel,
    onFinishOnboarding: () -> Unit
) {
    // The tracking name passed here marks the login as coming from onboarding step 4, matching the
    // name used for social and sign-up attempts on this screen.
    LoginNavigationController(
        accountLoginViewModel = loginViewModel,
        loginForm = loginViewModel.loginForm,
        state = loginViewModel.state,
        trackingScreenName = TrackingScreenName.ONBOARDING_STEP_4,
        onDismiss = onDismiss,
        onFinishOnboarding = onFinishOnboarding
    )
}
