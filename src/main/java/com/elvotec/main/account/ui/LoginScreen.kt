/*
 * Builds the login bottom sheet from AccountLoginViewModel's flows. The action button calls login
 * with the originating screen and is enabled only while validForm is true. LoginForm reads the
 * form StateFlow, sends edits back through the update callbacks, and can run without the
 * forgot-password link. AccountActionState receives the login state, onFinished, the shared
 * snackbar host, a default failure message and resetState.
 */
package com.elvotec.main.account.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPasswordTextField
import com.elvotec.base.foundation.composable.widgets.RentLinkButton
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AccountLoginViewModel
import com.elvotec.main.account.presentation.LoginForm

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Composable
internal fun LoginScreen(
    loginViewModel: AccountLoginViewModel,
    originatingScreen: TrackingScreenName,
    onForgotPassword: (email: String) -> Unit,
    onCancel: () -> Unit,
    onFinished: () -> Unit,
) {
    val state by loginViewModel.state.collectAsStateWithLifecycle()
    // remember keeps one SnackbarHostState across recompositions, so the scaffold and
    // AccountActionState share the same host.
    val snackbarState = remember { SnackbarHostState() }
    val validForm by loginViewModel.validForm.collectAsStateWithLifecycle()
    val title = stringResource(com.elvotec.R.string.login)

    AccountBottomSheetScaffold(
        onActionButtonClick = { loginViewModel.login(originatingScreen) },
        actionButtonEnable = validForm,
        title = title,
        screenTestTag = "login_page_title",
        buttonTestTag = "log_in_button",
        ctaText = stringResource(com.elvotec.R.string.login),
        onCancel = onCancel,
        snackbarHostState = snackbarState
    ) {
        // The form gets the StateFlow itself rather than a snapshot, so each field can observe its
        // own mapped slice.
        LoginForm(loginViewModel.loginForm, loginViewModel::updateEmail, loginViewModel::updatePassword, onForgotPassword)
    }

    AccountActionState(
        state = state,
        onSuccess = onFinished,
        snackbarHostState = snackbarState,
        defaultMessageRes = com.elvotec.R.string.login_failure_message,
        resetShowError = loginViewModel::resetState
    )
}

@Composable
internal fun LoginForm(
    loginForm: StateFlow<LoginForm>,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgotPassword: ((email: String) -> Unit)? = null,
) {
    // This collected snapshot supplies the fields' initial values and the email read when the
    // forgot-password link is clicked.
    val form by loginForm.collectAsStateWithLifecycle()
    FlowFormTextField(
        modifier = Modifier.semantics { testTag = "Email Address" },
        label = stringResource(com.elvotec.R.string.email_address),
        initialValue = form.email,
        onValueChanged = onEmailChanged,
        valueFlow = remember { loginForm.map { it.email } },
        errorFlow = remember { loginForm.map { it.emailError } },
        keyboardType = KeyboardType.Email,
    )
    FlowPasswordTextField(
        modifier = Modifier.semantics { testTag = "Password" },
        label = stringResource(com.elvotec.R.string.password),
        initialValue = form.password,
        onPasswordChanged = onPasswordChanged,
        passwordFlow = remember { loginForm.map { it.password } },
    )
    // The link is drawn only when a callback is given.
    if (onForgotPassword != null) {
        // For example, an email with a non-null emailError is passed as "", while an email without
        // an error is passed unchanged.
        RentLinkButton(
            text = stringResource(com.elvotec.R.string.forgot_password),
            // Only hand over the email when it has no validation error
            onClick = { onForgotPassword(if (form.emailError == null) form.email else "") }
        )
    }
}
