/*
 * Builds the sign-up screen from a bottom-sheet scaffold, a five-field form and a handler for the
 * sign-up result. SignUpScreen collects form validity and the action state. SignUpForm turns the
 * single StateFlow of SignUpForm into one text flow and one error flow per field, using the mapper
 * collectors. Edits leave through the SignUpActions callbacks, and updated form state comes back
 * through the StateFlow. One snackbar host state is shared by the scaffold and the result handler.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPasswordTextField
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.AppThemePreviews
import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SignUpScreen(
    signUpActions: SignUpActions,
    signUpForm: StateFlow<SignUpForm>,
    validForm: StateFlow<Boolean>,
    signUpState: StateFlow<AccountActionState>,
    showBackButton: Boolean = false,
) {
    // The action button is enabled only while validForm holds true. Collection runs only while the
    // lifecycle is at least STARTED.
    val valid by validForm.collectAsStateWithLifecycle()
    val state by signUpState.collectAsStateWithLifecycle()
    // remember keeps a single SnackbarHostState across recompositions. Without it, each
    // recomposition would hand the scaffold and the result handler a fresh, empty host.
    val snackBarHostState = remember { SnackbarHostState() }
    // The action button triggers onSignUp, and the title and the button text share the
    // create_account string. The form below is the scaffold's content.
    AccountBottomSheetScaffold(
        onActionButtonClick = signUpActions.onSignUp,
        actionButtonEnable = valid,
        title = stringResource(id = R.string.create_account),
        screenTestTag = "create_account_page_title",
        buttonTestTag = "create_account_button",
        ctaText = stringResource(id = R.string.create_account),
        onCancel = signUpActions.onCancel,
        snackbarHostState = snackBarHostState,
        showBackButton = showBackButton,
        onBack = signUpActions.onBack,
    ) {
        SignUpForm(
            signUpActions = signUpActions,
            signUpForm = signUpForm,
        )
    }
    // Runs after the scaffold on every recomposition with the latest collected state. It receives
    // the same snackbar host and resetState as its way to clear a shown error.
    AccountActionState(
        state = state,
        onSuccess = signUpActions.onSignedUp,
        snackbarHostState = snackBarHostState,
        defaultMessageRes = R.string.signup_failure_message,
        resetShowError = signUpActions.resetState,
    )
}

@Composable
fun SignUpForm(
    signUpActions: SignUpActions,
    signUpForm: StateFlow<SignUpForm>,
) {
    // Reading form here recomposes this function on every form change. The field flows below are
    // wrapped in remember, so recomposition does not rebuild them.
    val form by signUpForm.collectAsStateWithLifecycle()
    // form is used only for each field's initialValue. Later text and errors arrive through
    // valueFlow and errorFlow.
    FlowFormTextField(
        modifier = Modifier.semantics {
            this.testTag = "First Name"
        },
        label = stringResource(id = R.string.first_name_mandatory),
        initialValue = form.firstName,
        onValueChanged = signUpActions.onFirstNameChanged,
        valueFlow = remember {
            // Each collection of this flow starts a fresh collection of signUpForm and routes
            // every form through FirstNameMapper. Because signUpForm is a StateFlow, the field
            // gets the current first name at once and then one value per later form. Typing "S" in
            // last name re-emits the unchanged first name too, since the mapper does not filter
            // repeats.
            object : Flow<String> {
                override suspend fun collect(collector: FlowCollector<String>) {
                    signUpForm.collect(FirstNameMapper(collector))
                }
            }
        },
        errorFlow = remember {
            // The mapper forwards firstNameError exactly as it is, null included, so the field
            // sees every error change on the same schedule as the text.
            object : Flow<Int?> {
                override suspend fun collect(collector: FlowCollector<Int?>) {
                    signUpForm.collect(FirstNameErrorMapper(collector))
                }
            }
        },
        singleLine = true,
    )
    // Same wiring as the first name field, with the last name mappers supplying text and error.
    FlowFormTextField(
        modifier = Modifier.semantics {
            this.testTag = "Last Name"
        },
        label = stringResource(id = R.string.last_name_mandatory),
        initialValue = form.lastName,
        onValueChanged = signUpActions.onLastNameChanged,
        valueFlow = remember {
            object : Flow<String> {
                override suspend fun collect(collector: FlowCollector<String>) {
                    signUpForm.collect(LastNameMapper(collector))
                }
            }
        },
        errorFlow = remember {
            object : Flow<Int?> {
                override suspend fun collect(collector: FlowCollector<Int?>) {
                    signUpForm.collect(LastNameErrorMapper(collector))
                }
            }
        },
        singleLine = true,
    )
    // Same pattern, with an e-mail keyboard and the e-mail mappers.
    FlowFormTextField(
        modifier = Modifier.semantics {
            this.testTag = "Email Address"
        },
        label = stringResource(id = R.string.email_mandatory),
        initialValue = form.email,
        onValueChanged = signUpActions.onEmailChanged,
        keyboardType = KeyboardType.Email,
        valueFlow = remember {
            object : Flow<String> {
                override suspend fun collect(collector: FlowCollector<String>) {
                    signUpForm.collect(EmailMapper(collector))
                }
            }
        },
        errorFlow = remember {
            object : Flow<Int?> {
                override suspend fun collect(collector: FlowCollector<Int?>) {
                    signUpForm.collect(EmailErrorMapper(collector))
                }
            }
        },
        singleLine = true,
    )
    // The password fields use FlowPasswordTextField. It takes onPasswordChanged, passwordFlow and
    // passwordErrorFlow in place of the generic field's parameter names.
    FlowPasswordTextField(
        modifier = Modifier.semantics {
            this.testTag = "Password"
        },
        label = stringResource(id = R.string.password_mandatory),
        initialValue = form.password,
        onPasswordChanged = signUpActions.onPasswordChanged,
        passwordFlow = remember {
            object : Flow<String> {
                override suspend fun collect(collector: FlowCollector<String>) {
                    signUpForm.collect(PasswordMapper(collector))
                }
            }
        },
        passwordErrorFlow = remember {
            object : Flow<Int?> {
                override suspend fun collect(collector: FlowCollector<Int?>) {
                    signUpForm.collect(PasswordErrorMapper(collector))
                }
            }
        },
    )
    // isLastInForm is set only here, marking the confirmation as the final input of the form.
    FlowPasswordTextField(
        modifier = Modifier.semantics {
            this.testTag = "Confirm Password"
        },
        label = stringResource(id = R.string.confirm_password_mandatory),
        initialValue = form.confirmPassword,
        onPasswordChanged = signUpActions.onConfirmPasswordChanged,
        passwordFlow = remember {
            object : Flow<String> {
                override suspend fun collect(collector: FlowCollector<String>) {
                    signUpForm.collect(ConfirmPasswordMapper(collector))
                }
            }
        },
        passwordErrorFlow = remember {
            object : Flow<Int?> {
                override suspend fun collect(collector: FlowCollector<Int?>) {
                    signUpForm.collect(ConfirmPasswordErrorMapper(collector))
                }
            }
        },
        isLastInForm = true,
    )
}

/**
 * Previews only SignUpForm, so the scaffold, the button and result handling do not appear. onBack
 * and resetState are left out, so SignUpActions must give them default values.
 */
@AppThemePreviews
@Composable
private fun SignUpPreview() {
    AppTheme {
        Surface {
            Box(modifier = Modifier.padding(10.dp)) {
                SignUpForm(
                    signUpActions = SignUpActions(
                        onFirstNameChanged = {},
                        onLastNameChanged = {},
                        onEmailChanged = {},
                        onPasswordChanged = {},
                        onConfirmPasswordChanged = {},
                        onSignUp = {},
                        onSignedUp = {},
                        onCancel = {},
                    ),
                    signUpForm = MutableStateFlow(
                        SignUpForm(
                            firstName = "Jordan",
                            firstNameError = 0,
                            lastName = "",
                            lastNameError = 0,
                            email = "Jordan",
                            emailError = R.string.invalid_email,
                            password = "",
                            passwordError = 0,
                            confirmPassword = "",
                            confirmPasswordError = R.string.first_name_mandatory,
                        )
                    ),
                )
            }
        }
    }
}
