/*
 * Builds a password-reset screen inside a bottom-sheet scaffold, where the user enters an email
 * into a form backed by the view model's form StateFlow. The action button is enabled by the view
 * model's valid flag, and pressing it clears focus and calls requestReset. The screen then follows
 * the submission status: a loading dialog while processing, an error snackbar, or a success
 * snackbar followed by onFinish.
 */
package com.elvotec.main.account.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.main.account.presentation.AccountResetPasswordViewModel
import com.elvotec.main.account.presentation.ResetPasswordForm
import com.elvotec.main.account.presentation.ResetSubmissionState

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun ResetPasswordScreen(
    viewModel: AccountResetPasswordViewModel,
    onCancel: () -> Unit,
    onFinish: () -> Unit,
    showBackButton: Boolean = false,
    onBack: () -> Unit = {}
) {

    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val valid by viewModel.valid.collectAsStateWithLifecycle()
    val actionName = stringResource(R.string.forgot_password)
    val actionText = stringResource(R.string.continue_text)

    // The suspend lambda is kept across recompositions and rebuilt only when the focus manager or
    // view model changes. Clearing focus first drops the keyboard before the request starts.
    val action = remember(focusManager, viewModel) {
        suspend {
            focusManager.clearFocus()
            viewModel.requestReset()
        }
    }

    AccountBottomSheetScaffold(
        onActionButtonClick = action,
        actionButtonEnable = valid,
        title = actionName,
        screenTestTag = "forgot_password_page_title",
        buttonTestTag = "continue_btn",
        ctaText = actionText,
        onCancel = onCancel,
        snackbarHostState = snackbarHostState,
        showBackButton = showBackButton,
        onBack = onBack
    ) {

        // While the sheet content is shown, system back presses call onBack, the same callback the
        // scaffold's back button gets.
        BackHandler(onBack = onBack)

        val form = viewModel.resetPasswordForm
        // Remembering the method reference gives the form one stable callback instead of a new
        // lambda on each recomposition.
        val onEmailUpdate = remember(viewModel) { viewModel::updateEmail }

        ResetPasswordForm(form, onEmailUpdate)

        val scope = rememberCoroutineScope()

        when (val state = viewModel.submissionStatus.collectAsStateWithLifecycle().value) {
            is ResetSubmissionState.Processing -> RentLoadingDialog(true)
            is ResetSubmissionState.Error -> {
                val error = stringResource(state.errorMessage)
                // Keyed on Unit, this effect runs once each time the Error branch enters
                // composition. The snackbar is launched in the screen's remembered scope, so
                // leaving the branch does not cancel it.
                LaunchedEffect(Unit) {
                    scope.launch {
                        snackbarHostState.showSnackbar(error)
                    }
                }
            }
            is ResetSubmissionState.Success -> {
                val success = stringResource(R.string.reset_password_success_message)
                val dismiss = stringResource(R.string.reset_password_success_dismiss)
                LaunchedEffect(Unit) {
                    scope.launch {
                        // showSnackbar suspends until the snackbar is dismissed or its short
                        // duration ends. Because of that, onFinish runs only after the success
                        // message has been shown.
                        snackbarHostState.showSnackbar(
                            message = success,
                            actionLabel = dismiss,
                            duration = SnackbarDuration.Short
                        )
                        onFinish()
                    }
                }
            }
            else -> {}
        }
    }

}

@Composable
fun ResetPasswordForm(
    resetPasswordForm: StateFlow<ResetPasswordForm>,
    onEmailUpdate: (String) -> Unit
) {

    // Collect state from the StateFlow
    val form by resetPasswordForm.collectAsStateWithLifecycle()

    // Description
    SectionParagraphText(
        text = stringResource(R.string.reset_password_body),
        modifier = Modifier.padding(bottom = 32.dp),
        align = TextAlign.Start,
    )

    // The field starts from the current email and then follows the mapped value and error flows.
    // Those flows are remembered without keys, so they stay bound to the form flow passed on first
    // composition.
    FlowFormTextField(
        modifier = Modifier.semantics { testTag = "Email Address" },
        label = stringResource(R.string.email_address),
        initialValue = form.email,
        onValueChanged = onEmailUpdate,
        valueFlow = remember { resetPasswordForm.map { it.email } },
        errorFlow = remember { resetPasswordForm.map { it.emailError } },
        keyboardType = KeyboardType.Email,
    )

}
