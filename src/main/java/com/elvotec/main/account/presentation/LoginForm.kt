package com.elvotec.main.account.presentation

/**
 * The e-mail log-in form; emailError is a string resource id, null while the address is valid.
 */
data class LoginForm(
    val email: String = "",
    val emailError: Int? = null,
    val password: String = "",
)
