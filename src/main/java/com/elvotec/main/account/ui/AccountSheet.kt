/*
 * Builds the login page of an account bottom sheet. AccountSheet only hands its screen name and
 * dismiss callback to AccountSheetNavController. AccountSheetLogin reads form validity and login
 * state from AccountLoginViewModel, and social login state from SocialLoginViewModel, then sends
 * form edits back to the first. It hands both results to AccountActionState and
 * SocialAccountState, which share one snackbar host and receive onLoggedIn as their success
 * callback.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.OrSeparator
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.SocialLoginViewModel

@Composable
fun AccountSheet(
    originatingScreen: TrackingScreenName,
    onDismiss: () -> Unit,
) {
    // Adds no logic of its own and passes both arguments through unchanged.
    AccountSheetNavController(originatingScreen, onDismiss)
}

@Composable
fun AccountSheetLogin(
    originatingScreen: TrackingScreenName,
    loginViewModel: AccountLoginViewModel,
    socialLoginViewModel: SocialLoginViewModel,
    accountActions: AccountActions,
    snackbarHostState: SnackbarHostState,
    accountSheetActions: AccountSheetActions,
    accountOptions: SocialAccountOptions,
) {
    // Lifecycle-aware collection pauses while the lifecycle is below STARTED. A change in any of
    // these three values recomposes the sheet.
    val validForm by loginViewModel.validForm.collectAsStateWithLifecycle()
    val accountActionState by loginViewModel.state.collectAsStateWithLifecycle()
    val socialLoginState by socialLoginViewModel.state.collectAsStateWithLifecycle()

    // The call-to-action runs accountActions.onLogin and is enabled only while validForm is true.
    // The test tags let UI tests find the title and the button.
    AccountBottomSheetScaffold(
        onActionButtonClick = accountActions.onLogin,
        actionButtonEnable = validForm,
        title = stringResource(R.string.login),
        screenTestTag = "login_page_title",
        buttonTestTag = "log_in_button",
        ctaText = stringResource(R.string.login),
        onCancel = accountSheetActions.onCancel,
        snackbarHostState = snackbarHostState,
    ) {
        Text(
            stringResource(R.string.save_your_search),
            modifier = Modifier.padding(bottom = 2.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
            style = MaterialTheme.typography.rentH5,
        )

        Text(
            stringResource(R.string.save_your_search_message),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2,
        )

        // The social buttons and the OR separator appear only when hasSocialSignInEnabled returns
        // true. Otherwise the email form follows directly after the message text.
        if (accountOptions.hasSocialSignInEnabled()) {
            Column(
                Modifier.padding(bottom = 22.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SocialAccountSection(accountActions, accountOptions)
                OrSeparator()
            }
        }

        // The form keeps no local state: it shows loginViewModel.loginForm, and each edit goes
        // back through the view model's update methods.
        LoginForm(
            loginForm = loginViewModel.loginForm,
            onEmailChanged = loginViewModel::updateEmail,
            onPasswordChanged = loginViewModel::updatePassword,
            onForgotPassword = accountSheetActions.onForgotPassword,
        )

        CreateAccountButton(
            Modifier.fillMaxWidth().padding(bottom = 32.dp),
            accountSheetActions.onCreateAccount,
        )

        // A login failure uses login_failure_message as its default text. The view model's
        // resetState is passed in so a shown outcome can be cleared.
        AccountActionState(
            state = accountActionState,
            onSuccess = accountSheetActions.onLoggedIn,
            snackbarHostState = snackbarHostState,
            defaultMessageRes = R.string.login_failure_message,
            resetShowError = loginViewModel::resetState,
        )

        // Social login outcomes use the same snackbar host and the same onLoggedIn callback as
        // email login, so either path closes out the sheet the same way.
        SocialAccountState(
            state = socialLoginState,
            snackbarHostState = snackbarHostState,
            onSuccess = accountSheetActions.onLoggedIn,
            resetState = socialLoginViewModel::resetState,
        )
    }
}
