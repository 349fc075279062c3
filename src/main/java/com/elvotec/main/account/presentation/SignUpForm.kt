package com.elvotec.main.account.presentation

/**
 * The create-account form; each error is a string resource id, null while that field is valid.
 */
data class SignUpForm(
    val firstName: String = "",
    val firstNameError: Int? = null,
    val lastName: String = "",
    val lastNameError: Int? = null,
    val email: String = "",
    val emailError: Int? = null,
    val password: String = "",
    val passwordError: Int? = null,
    val confirmPassword: String = "",
    val confirmPasswordError: Int? = null,
)
