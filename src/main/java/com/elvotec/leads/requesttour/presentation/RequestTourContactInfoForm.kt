/*
 * Holds the contact step's field values, each with its own error field, where null means no error.
 */
package com.elvotec.leads.requesttour.presentation

import java.time.LocalDate

/**
 * moveInDate defaults to the first day of the month after today.
 */
data class RequestTourContactInfoForm(
    val firstName: String = "",
    val firstNameError: Int? = null,
    val lastName: String = "",
    val lastNameError: Int? = null,
    val email: String = "",
    val emailError: Int? = null,
    val phone: String = "",
    val phoneError: Int? = null,
    val message: String = "",
    val messageError: Int? = null,
    val moveInDate: LocalDate = LocalDate.now().plusMonths(1).withDayOfMonth(1)
)
