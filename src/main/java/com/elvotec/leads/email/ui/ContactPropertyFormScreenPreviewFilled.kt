/*
 * Renders a design-time preview of ContactPropertyFormScreen with every contact field filled in,
 * for checking how the completed form looks. All callbacks are no-op lambdas, and the state is
 * fixed at Idle with a valid form, so nothing in the preview responds to input. Only the move-in
 * date changes, because LocalDate.now() sets it to the day the preview renders.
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
private fun ContactPropertyFormScreenPreviewFilled() {
    // The message is formatted with the name of the listing passed below, so the message reads as
    // written about that listing.
    val message = stringResource(R.string.leads_email_message, "Southside View")
    // The same filled-in form is passed as formCurrentValue and as the form flow
    val form = ContactPropertyForm(
        message = message,
        firstName = "John",
        lastName = "Wick",
        email = "test@test.com",
        phone = "8889997775",
        moveInDate = LocalDate.now()
    )
    // formCurrentValue and the form flow hold the same form, so both sources agree, unlike the
    // empty preview.
    ContactPropertyFormScreen(
        listing = Listing(id = "1", name = "Southside View"),
        formCurrentValue = form,
        form = MutableStateFlow(form),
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
