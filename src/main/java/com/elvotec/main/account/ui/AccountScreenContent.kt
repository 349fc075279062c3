/*
 * Lays out the account screen as one padded, vertically scrolling column with three stacked parts:
 * a handler for the account state, the main account content, and a handler for the social login
 * state. Data comes from the two view models and from states already passed into the constructor,
 * and both handlers share one snackbar host.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elvotec.main.account.presentation.AccountState
import com.elvotec.main.account.presentation.AccountViewModel
import com.elvotec.main.account.presentation.SocialAccountState
import com.elvotec.main.account.presentation.SocialLoginViewModel
import com.elvotec.main.legal.LegalUrls

private class AccountScreenContent(
    private val state: AccountState,
    private val snackbarHostState: SnackbarHostState,
    private val accountViewModel: AccountViewModel,
    private val socialLoginViewModel: SocialLoginViewModel,
    private val accountActions: AccountActions,
    private val socialLoginState: SocialAccountState,
    private val legalUrls: State<LegalUrls>,
) {
    @Composable
    fun Content() {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
        ) {
            AccountState(
                state = state,
                snackbarHostState = snackbarHostState,
            )

            AccountContent(
                user = accountViewModel.user,
                avatar = accountViewModel.avatar,
                accountInfo = accountViewModel.userCard,
                accountActions = accountActions,
                loginOptions = socialLoginViewModel.socialAccountsOptions(),
                feedbackValues = accountViewModel.feedbackValues,
                legalUrls = legalUrls.value,
            )

            SocialAccountState(
                loginState = socialLoginState,
                snackbarHostState = snackbarHostState,
                onLoginSuccess = remember { {} },
                resetState = remember(socialLoginViewModel) { socialLoginViewModel::resetState },
            )
        }
    }
}
