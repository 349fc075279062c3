package com.elvotec.pdp.presentation

import java.time.LocalDate

/**
 * The fields of the inline contact form with the message of each field's failed check (a string
 * resource; null while the field passes or was not edited). A form filled in from the saved user
 * card is shown collapsed until the user edits it.
 */
data class InlineContactPropertyForm(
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
    val isPrefilled: Boolean = false,
) {
    /**
     * Follows isPrefilled alone. Editing the fields collapses nothing and expands nothing unless
     * isPrefilled changes.
     */
    val isCollapsed: Boolean
        get() = isPrefilled
}
