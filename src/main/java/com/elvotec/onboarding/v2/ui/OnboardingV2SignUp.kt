/*
 * Renders the sign-up step of the V2 onboarding inside the shared OnboardingV2Scaffold, with a
 * title, the sign-up form and an AccountActionState handler. Form validity and sign-up state
 * arrive as StateFlows and are collected here, while the form flow is handed on to SignUpForm
 * uncollected.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.main.account.presentation.SignUpForm
import com.elvotec.main.account.ui.AccountActionState
import com.elvotec.main.account.ui.SignUpActions
import com.elvotec.main.account.ui.SignUpForm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingV2SignUp(
    actions: OnboardingV2Actions,
    signUpActions: SignUpActions,
    signUpForm: StateFlow<SignUpForm>,
    validForm: StateFlow<Boolean>,
    signUpState: StateFlow<AccountActionState>,
) {
    // Remembered so the same host survives recompositions; it is shared between the scaffold and
    // AccountActionState.
    val snackbarHostState = remember { SnackbarHostState() }
    // Collected with lifecycle awareness, so collection pauses while the screen is below STARTED;
    // each new value recomposes this function and drives nextEnabled, so false disables Next.
    val isValidForm by validForm.collectAsStateWithLifecycle()
    // Read only by AccountActionState below; a state change recomposes this function and passes
    // the new value there.
    val actionState by signUpState.collectAsStateWithLifecycle()

    OnboardingV2Scaffold(
        snackbarHostState = snackbarHostState,
        actions = actions,
        step = 4,
        skipText = stringResource(R.string.skip_sign_up),
        nextEnabled = isValidForm,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 32.dp,
                    bottom = 40.dp,
                ),
            text = stringResource(R.string.rent_account_sign_in),
            color = MaterialTheme.colorScheme.surfaceVariant,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentH7,
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // signUpForm is passed as a flow, not collected here, so form edits do not recompose
            // this function.
            SignUpForm(signUpActions, signUpForm)
        }

        // Gets the success callback, reset callback, snackbar host and fallback failure message
        // along with the current state.
        AccountActionState(
            state = actionState,
            onSuccess = signUpActions.onSignedUp,
            snackbarHostState = snackbarHostState,
            defaultMessageRes = R.string.signup_failure_message,
            resetShowError = signUpActions.resetState,
        )
    }
}

/**
 * Preview wiring with no-op onboarding actions, default SignUpActions and an empty form; validForm
 * is true, so Next is enabled, and the state is Idle.
 */
@Preview
@Composable
private fun OnboardingV2SignUpPreview() {
    AppTheme {
        OnboardingV2SignUp(
            actions = OnboardingV2Actions(onBack = {}, onNext = {}),
            signUpActions = SignUpActions(),
            signUpForm = MutableStateFlow(SignUpForm()),
            validForm = MutableStateFlow(true),
            signUpState = MutableStateFlow(AccountActionState.Idle),
        )
    }
}
