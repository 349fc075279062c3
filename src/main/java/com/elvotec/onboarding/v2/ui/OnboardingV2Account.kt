/*
 * Draws the sign-in step of onboarding inside OnboardingV2Scaffold, with buttons for login,
 * account creation and, when enabled, Google sign-in, each calling a lambda from
 * OnboardingV2AccountActions. The social-login state arrives as a StateFlow and is collected
 * inside the scaffold content. The current value goes to SocialAccountState together with the same
 * snackbar host state the scaffold gets. That composable also receives the onLoggedIn and
 * resetState callbacks.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.background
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.OrSeparator
import com.elvotec.base.foundation.composable.widgets.RentCustomSecondaryButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.main.account.presentation.SocialAccountState
import com.elvotec.main.account.ui.AccountButton
import com.elvotec.main.account.ui.CreateAccountButton
import com.elvotec.main.account.ui.SocialAccountOptions
import com.elvotec.main.account.ui.SocialAccountState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The caller owns the social-login flow and every callback, so the screen holds no state of its
 * own beyond the remembered snackbar host.
 */
@Composable
fun OnboardingV2Account(
    socialLoginStateFlow: StateFlow<SocialAccountState>,
    onboardingV2AccountActions: OnboardingV2AccountActions,
    socialAccountOptions: SocialAccountOptions,
    actions: OnboardingV2Actions,
) {
    // Remembering keeps one host instance across recompositions, and that single instance goes to
    // both the scaffold and SocialAccountState.
    val snackbarHostState = remember { SnackbarHostState() }

    // Passes 4 as the step and uses the skip-sign-in string as the skip text, along with the
    // shared navigation actions.
    OnboardingV2Scaffold(
        snackbarHostState = snackbarHostState,
        actions = actions,
        step = 4,
        skipText = stringResource(R.string.skip_sign_in),
    ) {
        // Collection runs only while the lifecycle is at least STARTED, and each new value
        // recomposes this content lambda.
        val socialAccountState by socialLoginStateFlow.collectAsStateWithLifecycle()

        // Children are spaced 16dp apart and aligned to the start edge, while the message text
        // centres itself through its own full width.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 40.dp),
                text = stringResource(R.string.onboarding_sign_in_message),
                color = MaterialTheme.colorScheme.surfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.rentH7,
                lineHeight = 20.sp
            )
            // The login handler is passed positionally as the first argument, so the parameter
            // order of RentCustomSecondaryButton must stay compatible with it.
            RentCustomSecondaryButton(
                onboardingV2AccountActions.onLogin,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                borderColor = MaterialTheme.colorScheme.outline,
            ) {
                Text(
                    text = stringResource(R.string.login),
                )
            }
            // Create Account Button
            CreateAccountButton(
                modifier = Modifier.fillMaxWidth(),
                onCreateAccount = onboardingV2AccountActions.onCreateAccount,
            )

            // Or Separator
            OrSeparator()

            // When the flag is false, no Google button is emitted at all, as in the preview below.
            if (socialAccountOptions.isGoogleSignInEnabled) {
                AccountButton(
                    onboardingV2AccountActions.onGoogleSignIn,
                    text = stringResource(R.string.continue_with_google),
                    icon = R.drawable.ic_google,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Gives UI tests a stable handle for the button; mergeDescendants = false
                        // keeps its child semantics separate.
                        testTag = "google_sign_in_btn"
                    },
                )
            }
        }
        // Called after the Column but still inside the scaffold content, so it reads the latest
        // collected state on every recomposition.
        SocialAccountState(
            state = socialAccountState,
            snackbarHostState = snackbarHostState,
            onSuccess = onboardingV2AccountActions.onLoggedIn,
            resetState = onboardingV2AccountActions.resetState
        )
    }
}

/**
 * Renders the screen with an Idle state, no-op callbacks and Google sign-in turned off.
 */
@Preview
@Composable
private fun OnboardingV2AccountScreenPreview() {
    AppTheme {
        // The default OnboardingV2Actions leaves the back, close, next and skip handlers null.
        OnboardingV2Account(
            socialLoginStateFlow = MutableStateFlow<SocialAccountState>(SocialAccountState.Idle),
            onboardingV2AccountActions = OnboardingV2AccountActions(
                onGoogleSignIn = {},
                onLoggedIn = {},
                onLogin = {},
                onCreateAccount = {},
                resetState = {},
            ),
            socialAccountOptions = SocialAccountOptions(isGoogleSignInEnabled = false),
            actions = OnboardingV2Actions(),
        )
    }
}
