package com.elvotec.leads.requesttour.presentation

import java.time.LocalDate

/**
 * Callbacks of the contact step of the tour request: field updates, going back to change the
 * chosen times, and clearing a shown result.
 */
data class ContactInfoActions(
    val updateFirstName: (String) -> Unit,
    val updateLastName: (String) -> Unit,
    val updateEmail: (String) -> Unit,
    val updatePhone: (String) -> Unit,
    val updateMoveInDate: (LocalDate) -> Unit,
    val updateMessage: (String) -> Unit,
    val changeRequestTourTime: () -> Unit,
    val resetState: () -> Unit,
)
