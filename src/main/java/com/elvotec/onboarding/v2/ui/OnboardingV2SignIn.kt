/*
 * Builds the sign-in step of a multi-step flow: a centred heading, the email and password form,
 * and an account-state handler, all inside the shared OnboardingV2Scaffold. Input arrives as
 * StateFlows that are collected with lifecycle awareness, and edits leave through the callback
 * parameters. The validity flow controls whether the scaffold's next action is enabled. The
 * account state is handed on with onLoggedIn and resetState.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.main.account.presentation.LoginForm
import com.elvotec.main.account.ui.AccountActionState
import com.elvotec.main.account.ui.LoginForm

import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingV2SignIn(
    actions: OnboardingV2Actions,
    loginForm: StateFlow<LoginForm>,
    validForm: StateFlow<Boolean>,
    accountStateFlow: StateFlow<AccountActionState>,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoggedIn: () -> Unit,
    resetState: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, and that same instance goes to
    // both the scaffold and AccountActionState.
    val snackbarHostState = remember { SnackbarHostState() }
    // With the default lifecycle state, collection pauses below STARTED; the last value stays in
    // isValid and becomes nextEnabled.
    val isValid by validForm.collectAsStateWithLifecycle()
    val accountState by accountStateFlow.collectAsStateWithLifecycle()
    OnboardingV2Scaffold(
        snackbarHostState = snackbarHostState,
        actions = actions,
        step = 4,
        skipText = stringResource(R.string.skip_sign_in),
        nextEnabled = isValid,
    ) {
        Text(
            text = stringResource(R.string.rent_account_sign_in),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 40.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.rentH7,
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Gets the raw loginForm flow rather than a collected value, so the form does its own
            // collecting.
            LoginForm(
                loginForm = loginForm,
                onEmailChanged = onEmailChanged,
                onPasswordChanged = onPasswordChanged,
            )
        }

        // Called on every recomposition with the latest collected account state. It passes
        // onLoggedIn as the success callback and resetState as resetShowError, and uses the login
        // failure string as its default message.
        AccountActionState(
            state = accountState,
            onSuccess = onLoggedIn,
            snackbarHostState = snackbarHostState,
            defaultMessageRes = R.string.login_failure_message,
            resetShowError = resetState,
        )
    }
}

/**
 * Private preview function, wrapped in AppTheme so the preview uses the app theme.
 */
@RentComponentPreview
@Composable
private fun OnboardingV2SignInPreview() {
    AppTheme {

    }
}
