package com.elvotec.leads.email.presentation

import java.time.LocalDate

/**
 * Error fields default to null; moveInDate has no default, so every instance needs a date.
 * isComplete: the stored contact details are complete, so they show as a summary to edit.
 */
data class ContactPropertyForm(
    val message: String = "",
    val messageError: Int? = null,
    val firstName: String = "",
    val firstNameError: Int? = null,
    val lastName: String = "",
    val lastNameError: Int? = null,
    val email: String = "",
    val emailError: Int? = null,
    val phone: String = "",
    val phoneError: Int? = null,
    val moveInDate: LocalDate,
    val isComplete: Boolean = false
)
