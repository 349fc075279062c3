/*
 * Groups sign-up callbacks; each defaults to a no-op, so callers set only those they handle.
 */
package com.elvotec.main.account.ui

data class SignUpActions(
    val onCancel: () -> Unit = {},
    val onSignUp: suspend () -> Unit = {},
    val onFirstNameChanged: (String) -> Unit = {},
    val onLastNameChanged: (String) -> Unit = {},
    val onEmailChanged: (String) -> Unit = {},
    val onPasswordChanged: (String) -> Unit = {},
    val onConfirmPasswordChanged: (String) -> Unit = {},
    val onSignedUp: () -> Unit = {},
    val onBack: () -> Unit = {},
    val resetState: () -> Unit = {}
)
