package com.elvotec.main.account.presentation

/**
 * The forgot-password form; emailError is a string resource id, null while the address is valid.
 */
data class ResetPasswordForm(
    val email: String = "",
    val emailError: Int? = null,
)

/**
 * Outcome of a password reset request; Error carries the message to show.
 */
sealed class ResetSubmissionState {
    data object Processing : ResetSubmissionState()
    /**
     * A data class, so two errors with the same message are equal, and a StateFlow holding one
     * would not re-emit it.
     */
    data class Error(val errorMessage: Int) : ResetSubmissionState()
    data object Success : ResetSubmissionState()
}
