/*
 * Groups the callbacks a contact form calls on each field or move-in date edit, plus a supplier of
 * the default move-in date.
 */
package com.elvotec.leads.email.presentation

import com.elvotec.leads.base.composable.QuestionsActions
import java.time.LocalDate

/**
 * Name and form-edit callbacks default to no-ops; all others must be supplied.
 */
data class ContactPropertyActions(
    val onUpdateEmail: (String) -> Unit,
    val onUpdatePhone: (String) -> Unit,
    val onUpdateMessage: (String) -> Unit,
    val onUpdateFirstName: (String) -> Unit = {},
    val onUpdateLastName: (String) -> Unit  = {},
    val onUpdateMoveInDate: (LocalDate) -> Unit,
    val onFormEdit: () -> Unit = {},
    val questionsActions: QuestionsActions,
    val getDefaultMoveInDate: () -> LocalDate
)
