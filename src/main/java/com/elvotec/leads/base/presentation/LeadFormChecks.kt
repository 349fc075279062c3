package com.elvotec.leads.base.presentation

import androidx.annotation.StringRes
import com.elvotec.R
import com.elvotec.base.foundation.utils.RentValidation

/**
 * The checks of a lead form's contact fields: each gives the message to show, or null when the
 * value passes. A name takes 2 to 50 characters.
 */
internal fun nameError(name: String, @StringRes blank: Int, @StringRes invalid: Int): Int? = when {
    // Length is checked first. An empty or space-only value gets the blank message, while "a" or a
    // 51-character name gets the invalid message.
    name.length in 2..50 -> null
    name.isBlank() -> blank
    else -> invalid
}

internal fun firstNameError(name: String): Int? = nameError(name, R.string.enter_first_name, R.string.first_name_invalid)

internal fun lastNameError(name: String): Int? = nameError(name, R.string.enter_last_name, R.string.last_name_invalid)

internal fun RentValidation.emailError(email: String): Int? = when {
    // Blank is checked before format, so an empty address asks for one instead of being called
    // invalid.
    email.isBlank() -> R.string.enter_your_email
    !validateEmail(email) -> R.string.invalid_email_address
    else -> null
}

/** [required]: an empty phone fails too. */
internal fun RentValidation.phoneError(phone: String, required: Boolean): Int? =
    if (validatePhone(phone)) null else getPhoneErrorMessage(phone, !required)
