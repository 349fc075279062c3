/*
 * Renders a design-time preview of ContactPropertyFormScreen in which the form flow lacks the
 * user's contact details. Every callback in ContactPropertyActions and QuestionsActions, the nav
 * bar actions and the exception listener does nothing, so interacting with the preview changes no
 * state. The screen state is fixed at Idle and the form is reported valid. Only the move-in dates
 * vary, because LocalDate.now() sets them to the day the preview renders.
 */
package com.elvotec.leads.email.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.elvotec.R
import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.composable.QuestionsActions
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.email.presentation.ContactPropertyActions
import com.elvotec.leads.email.presentation.ContactPropertyForm
import com.elvotec.leads.email.presentation.ContactPropertyState
import com.elvotec.main.legal.LegalUrls
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate

@Composable
@Preview
private fun ContactPropertyFormScreenPreviewEmpty() {
    // The message resource is formatted with the same name as the listing passed below, so the
    // preview text matches the listing shown.
    val message = stringResource(R.string.leads_email_message, "Southside View")
    // Only formCurrentValue carries a message; the form flow holds just a date, so the fields
    // render empty while isValidForm still reports true.
    ContactPropertyFormScreen(
        listing = Listing(id = "1", name = "Southside View"),
        formCurrentValue = ContactPropertyForm(
            message = message,
            moveInDate = LocalDate.now()
        ),
        form = MutableStateFlow(
            ContactPropertyForm(
                moveInDate = LocalDate.now()
            )
        ),
        state = MutableStateFlow(ContactPropertyState.Idle),
        isValidForm = MutableStateFlow(true),
        actions = ContactPropertyActions(
            onUpdateMessage = {},
            onUpdateFirstName = {},
            onUpdateLastName = {},
            onUpdateEmail = {},
            onUpdatePhone = {},
            onUpdateMoveInDate = {},
            questionsActions = QuestionsActions(
                {},
                {},
                {},
                {},
            ),
            getDefaultMoveInDate = { LocalDate.now() }
        ),
        legalUrls = LegalUrls("something", "something"),
        titleRes = stringResource(R.string.send_message),
        navBarActions = LeadsNavBarActions(),
        exceptionListener = {}
    )
}
