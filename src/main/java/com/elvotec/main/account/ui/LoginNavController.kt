/*
 * Runs the sign-in flow as a two-destination navigation graph: a login screen and a
 * forgot-password screen. The login screen's forgot-password callback navigates with the typed
 * email as an optional query argument. The second destination reads that email back to create its
 * reset-password view model. Cancel and back callbacks log a click for their screen before acting,
 * and both screens share the caller's onFinished.
 */
package com.elvotec.main.account.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.AccountResetPasswordViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun LoginNavigationController(
    loginViewModel: AccountLoginViewModel,
    originatingScreen: TrackingScreenName,
    onCancel: () -> Unit,
    onFinished: () -> Unit,
) {
    val controller = rememberNavController()
    // Attaches view tracking to this same controller, so destination changes in the graph below
    // are reported.
    NavigationViewTrackingEffect(
        navController = controller,
    )
    NavHost(controller, startDestination = "login") {
        composable("login") {
            val navigateToForgotPassword: (String) -> Unit = remember(controller, loginViewModel) {
                { email ->
                    val url = if (email.isNotEmpty()) {
                        "forgotPassword?email=${Uri.encode(email)}"
                    } else {
                        "forgotPassword"
                    }
                    controller.navigate(url)
                    loginViewModel.trackScreenView(screenName = TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                }
            }
            val callOnCancel: () -> Unit = remember(loginViewModel, onCancel) {
                {
                    loginViewModel.trackCancelClick(screenName = TrackingScreenName.ACCOUNT_SIGN_IN)
                    onCancel()
                }
            }
            LoginScreen(
                loginViewModel = loginViewModel,
                originatingScreen = originatingScreen,
                onForgotPassword = navigateToForgotPassword,
                onCancel = callOnCancel,
                onFinished = onFinished,
            )
        }
        // The query argument is optional with default "", so both the plain "forgotPassword" route
        // and the one with an email match this destination.
        composable(
            "forgotPassword?email={email}",
            arguments = listOf(
                navArgument("email") { defaultValue = "" },
            ),
        ) {
            // Null arguments and an empty string both end up as "".
            val email = it.arguments?.getString("email")?.takeIf { it.isNotEmpty() }.orEmpty()
            // The email is passed as a constructor parameter through Koin.
            val resetVM: AccountResetPasswordViewModel = koinViewModel { parametersOf(email) }
            val forgotCancel: () -> Unit = remember(resetVM, onCancel) {
                {
                    resetVM.trackCancelClick(screenName = TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                    onCancel()
                }
            }
            val forgotBack: () -> Unit = remember(resetVM, controller) {
                {
                    resetVM.trackBackClick(screenName = TrackingScreenName.ACCOUNT_FORGOT_PASSWORD)
                    // Pops back to the login destination rather than leaving the flow.
                    controller.navigateUp()
                }
            }
            ResetPasswordScreen(
                viewModel = resetVM,
                onCancel = forgotCancel,
                onFinish = onFinished,
                showBackButton = true,
                onBack = forgotBack,
            )
        }
    }
}
