/*
 * Runs a small navigation graph inside an account sheet, with login as the start destination and
 * routes to password reset and account creation. From login, forgot-password puts the typed email
 * into the reset route, and create-account clears the shared sign-up view model before navigating.
 * One snackbar state and one sign-up view model are held above the NavHost and shared by the
 * destinations. Successful login, sign-up and reset completion, and each cancel action, all call
 * onDismiss.
 */
package com.elvotec.main.account.ui

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountResetPasswordViewModel
import com.elvotec.main.account.presentation.AccountSignUpViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * originatingScreen is forwarded to the login and sign-up calls, and onDismiss is the single exit
 * used to close the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountSheetNavController(
    originatingScreen: TrackingScreenName,
    onDismiss: () -> Unit,
) {
    // Remembered so the same host survives recomposition; only the login destination is given it.
    val snackbarHostState = remember { SnackbarHostState() }
    val navController = rememberNavController()
    // Uses the Datadog Compose helper so that destination changes in this controller are reported
    // as views.
    navController.NavigationViewTrackingEffect()
    LocalActivityResultRegistryOwner.current
    // Obtained outside the NavHost, so it is not scoped to one back stack entry. Both the login
    // error callback and the create-account screen use this same instance.
    val signUpViewModel: AccountSignUpViewModel = koinViewModel()
    // Captured here because Google sign-in needs a Context.
    val context = LocalContext.current

    NavHost(navController = navController, startDestination = AccountSheetNavigationRoute.Login.route) {
        composable(AccountSheetNavigationRoute.Login.route) {
            // View models resolved inside a destination are scoped to that back stack entry, so
            // each login entry gets its own instances.
            val viewModel: AccountLoginViewModel = koinViewModel()
            val socialLoginViewModel: SocialLoginViewModel = koinViewModel()

            AccountSheetLogin(
                originatingScreen = originatingScreen,
                loginViewModel = viewModel,
                socialLoginViewModel = socialLoginViewModel,
                snackbarHostState = snackbarHostState,
                accountSheetActions = AccountSheetActions(
                    onLoggedIn = onDismiss,
                    onCancel = {
                        viewModel.trackCancelClick(TrackingScreenName.SAVED_SEARCH_SIGN_IN)
                        onDismiss()
                    },
                    onForgotPassword = {
                        viewModel.trackForgotPassword(TrackingScreenName.SAVED_SEARCH_SIGN_IN)
                        navController.navigate(
                            AccountSheetNavigationRoute.ResetPassword.route.replace(
                                oldValue = "{email}",
                                newValue = Uri.encode(viewModel.loginForm.value.email),
                            )
                        )
                        viewModel.trackScreenView(TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                    },
                    onCreateAccount = {
                        signUpViewModel.trackScreenView(TrackingScreenName.SAVED_SEARCH_SIGN_UP)
                        signUpViewModel.clear()
                        navController.navigate(AccountSheetNavigationRoute.CreateAccount.route)
                    }
                ),
                accountActions = AccountActions(
                    onGoogleSignIn = { socialLoginViewModel.googleSignIn(context, TrackingScreenName.SAVED_SEARCH_SIGN_IN) },
                    onLogin = { viewModel.login(originatingScreen, TrackingScreenName.SAVED_SEARCH_SIGN_IN) },
                    onError = signUpViewModel::trackException
                ),
                accountOptions = socialLoginViewModel.socialAccountsOptions()
            )
        }
        composable(
            route = AccountSheetNavigationRoute.ResetPassword.route,
            arguments = listOf(
                navArgument("email") {
                    // The empty default lets the reset route be matched even when no email value
                    // comes with it.
                    defaultValue = ""
                }
            )
        ) { navBackStackEntry ->
            val email = navBackStackEntry.arguments?.getString("email")?.takeIf { it.isNotEmpty() } ?: ""
            // A missing or empty argument becomes "", and that value is handed to the view model's
            // construction through parametersOf.
            val viewModel: AccountResetPasswordViewModel =
                koinViewModel {
                    parametersOf(email)
                }
            // Back only pops to login with navigateUp, while cancel and finish close the whole
            // sheet.
            ResetPasswordScreen(
                viewModel = viewModel,
                onCancel = {
                    viewModel.trackCancelClick(TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                    onDismiss()
                },
                onFinish = onDismiss,
                showBackButton = true,
                onBack = {
                    viewModel.trackBackClick(TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                    navController.navigateUp()
                },
            )
        }
        // This destination has no view model of its own and relies on the sheet-level
        // signUpViewModel.
        composable(route = AccountSheetNavigationRoute.CreateAccount.route) {
            // Field edits go straight to the shared view model. Because back leaves that state in
            // place, the clear() in onCreateAccount is what resets it on the next visit.
            SignUpScreen(
                signUpActions = SignUpActions(
                    onCancel = {
                        signUpViewModel.trackCancelClick(TrackingScreenName.SAVED_SEARCH_SIGN_UP)
                        onDismiss()
                    },
                    onSignUp = { signUpViewModel.signUp(originatingScreen, TrackingScreenName.SAVED_SEARCH_SIGN_UP) },
                    onFirstNameChanged = signUpViewModel::updateFirstName,
                    onLastNameChanged = signUpViewModel::updateLastName,
                    onEmailChanged = signUpViewModel::updateEmail,
                    onPasswordChanged = signUpViewModel::updatePassword,
                    onConfirmPasswordChanged = signUpViewModel::updateConfirmPassword,
                    onSignedUp = onDismiss,
                    onBack = {
                        signUpViewModel.trackBackClick(TrackingScreenName.SAVED_SEARCH_SIGN_UP)
                        navController.navigateUp()
                    },
                    resetState = signUpViewModel::resetState
                ),
                signUpForm = signUpViewModel.signUpForm,
                validForm = signUpViewModel.validForm,
                signUpState = signUpViewModel.state,
                showBackButton = true,
            )
        }
    }
}
