/*
 * Holds a profile form's editable values, each text field paired with a nullable Int error,
 * defaulting to null.
 */
package com.elvotec.main.account.presentation

import java.time.LocalDate

/**
 * The moveInDate default is the first day of next month, computed anew each time a form is built
 * without one.
 */
data class UpdateProfileForm(
    val firstName: String = "",
    val firstNameError: Int? = null,
    val lastName: String = "",
    val lastNameError: Int? = null,
    val email: String = "",
    val emailError: Int? = null,
    val phone: String = "",
    val phoneError: Int? = null,
    val moveInDate: LocalDate = LocalDate.now().plusMonths(1).withDayOfMonth(1),
    val isEmailEditable: Boolean = true
)
