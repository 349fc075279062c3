/*
 * Renders the e-mail lead form from the view model's flows and sends each edit back through
 * ContactPropertyActions. The form is read in two ways: formCurrentValue gives each text field its
 * first value once, while flows mapped from form keep the shown value and error up to date as the
 * view model changes them. The collected form chooses between the editable contact fields and the
 * read-only summary, whose edit link calls onFormEdit. Send and cancel go to LeadsNavBarActions,
 * and the state composable drawn last in the scaffold reacts to the outcome of a send.
 */
package com.elvotec.leads.email.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FlowFormTextField
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.Listing
import com.elvotec.base.foundation.extensions.format
import com.elvotec.leads.base.composable.Disclaimer
import com.elvotec.leads.base.composable.MOVE_IN_DATE_FORMATTER
import com.elvotec.leads.base.composable.MoveInDateTextField
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.email.presentation.ContactPropertyActions
import com.elvotec.leads.email.presentation.ContactPropertyForm
import com.elvotec.leads.email.presentation.ContactPropertyState
import com.elvotec.main.legal.LegalUrls
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The e-mail lead form: message, contact details (a summary to edit once the stored card is
 * complete), move-in date and the legal disclaimer. Send stays off
 * until [isValidForm]; [state] drives the loading dialog, the error snackbar and the success step.
 */
@Composable
fun ContactPropertyFormScreen(
    listing: Listing,
    formCurrentValue: ContactPropertyForm,
    form: StateFlow<ContactPropertyForm>,
    state: StateFlow<ContactPropertyState>,
    isValidForm: StateFlow<Boolean>,
    actions: ContactPropertyActions,
    legalUrls: LegalUrls?,
    navBarActions: LeadsNavBarActions,
    titleRes: String,
    exceptionListener: (Throwable) -> Unit,
) {
    // Remembered so that the same host, and any snackbar it shows, survives recompositions. The
    // scaffold's snackbar slot and the state composable below share it.
    val snackbarHostState = remember { SnackbarHostState() }
    // collectAsStateWithLifecycle collects only while the screen is at least started, so updates
    // pause while it is in the background.
    val contactPropertyState by state.collectAsStateWithLifecycle()
    val sendEnable by isValidForm.collectAsStateWithLifecycle()
    // Used only to choose between summary and fields. The fields read their values through their
    // own mapped flows.
    val currentForm by form.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ContactPropertyTopBar(title = titleRes, householdName = listing.name, onCancel = navBarActions.onCancel) },
        bottomBar = { ContactPropertyBottomBar(isSendEnable = sendEnable, onSend = navBarActions.onSubmitAsync) },
        snackbarHost = { RentSnackbar(snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // remember keeps one mapped flow per field across recompositions instead of
                // building a new flow, with a new subscription, on every pass. The message field
                // stays editable even while the contact details show as a summary.
                FlowFormTextField(
                    label = stringResource(R.string.message),
                    initialValue = formCurrentValue.message,
                    onValueChanged = actions.onUpdateMessage,
                    valueFlow = remember { form.map { it.message } },
                    errorFlow = remember { form.map { it.messageError } },
                    singleLine = false,
                    minLines = 3,
                )
                // Checked again on each new form value. Whenever the form reports itself complete,
                // the fields give way to the summary.
                if (currentForm.isComplete) {
                    ContactInfoSummary(currentForm, actions.onFormEdit)
                } else {
                    // Gets formCurrentValue for the fields' first values and the form flow for
                    // their later values and errors.
                    ContactInfoFields(formCurrentValue, form, actions)
                }
            }
            // Without legal URLs both links get null. Throwables from the disclaimer go to
            // exceptionListener.
            Disclaimer(
                termsUrl = legalUrls?.termsOfUse,
                privacyUrl = legalUrls?.privacyPolicy,
                onError = exceptionListener,
                modifier = Modifier.fillMaxWidth().padding(start = 48.dp, end = 48.dp, bottom = 32.dp),
            )
        }
        // Drawn inside the scaffold content after the column. It gets the collected state,
        // onSuccess and the shared snackbar host, so the outcome of a send can show over the form.
        ContactPropertyState(contactPropertyState, navBarActions.onSuccess, snackbarHostState)
    }
}

/** Name, e-mail, phone and move-in date fields, each showing its own check's message. */
@Composable
private fun ContactInfoFields(
    initial: ContactPropertyForm,
    form: StateFlow<ContactPropertyForm>,
    actions: ContactPropertyActions,
) {
    // Each field pairs a value flow with an error flow from the same form, so a field shows the
    // check message the view model sets for it.
    FlowFormTextField(
        label = stringResource(R.string.first_name_mandatory),
        initialValue = initial.firstName,
        onValueChanged = actions.onUpdateFirstName,
        valueFlow = remember { form.map { it.firstName } },
        errorFlow = remember { form.map { it.firstNameError } },
    )
    FlowFormTextField(
        label = stringResource(R.string.last_name_mandatory),
        initialValue = initial.lastName,
        onValueChanged = actions.onUpdateLastName,
        valueFlow = remember { form.map { it.lastName } },
        errorFlow = remember { form.map { it.lastNameError } },
    )
    // Uses an e-mail keyboard and does not allow spaces in the text.
    FlowFormTextField(
        label = stringResource(R.string.email_mandatory),
        initialValue = initial.email,
        onValueChanged = actions.onUpdateEmail,
        valueFlow = remember { form.map { it.email } },
        errorFlow = remember { form.map { it.emailError } },
        keyboardType = KeyboardType.Email,
        allowSpaces = false,
    )
    FlowPhoneTextField(
        label = stringResource(R.string.phone_mandatory),
        initialValue = initial.phone,
        onPhoneChanged = actions.onUpdatePhone,
        phoneFlow = remember { form.map { it.phone } },
        phoneErrorFlow = remember { form.map { it.phoneError } },
        isLastInForm = true,
    )
    // Has no error flow, so the date never shows a check message; its first value comes from the
    // initial form.
    MoveInDateTextField(
        date = initial.moveInDate,
        onMoveInDateChanged = actions.onUpdateMoveInDate,
        moveInDateFlow = remember { form.map { it.moveInDate } },
    )
}

/** The stored contact details as a read-only card, with a link to edit them. */
@Composable
private fun ContactInfoSummary(form: ContactPropertyForm, onEdit: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // First and last name joined by one space; an empty name leaves a leading or trailing
            // space.
            Text("${form.firstName} ${form.lastName}", style = MaterialTheme.typography.rentSubheader3)
            // E-mail, phone and the move-in date (formatted with MOVE_IN_DATE_FORMATTER), each on
            // its own line in the same secondary style.
            listOf(form.email, form.phone, form.moveInDate.format(MOVE_IN_DATE_FORMATTER)).forEach {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.rentBody3)
            }
            // Calls onFormEdit from the screen's actions.
            RentTextLink(text = stringResource(R.string.edit), onClick = onEdit)
        }
    }
}
