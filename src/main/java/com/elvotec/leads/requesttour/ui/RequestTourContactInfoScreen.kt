/*
 * Draws the contact step of the first tour request flow from the view model's flows. The day
 * selection becomes one text line per chosen day. The contact fields come from the second flow's
 * ContactInfoForm, with this flow's actions mapped onto RequestTourV2Actions. Next is enabled by
 * validForm and, like back and cancel, goes to LeadsNavBarActions, while the state composable in
 * the bottom bar reacts to the request's result.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.extensions.format
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.composable.Disclaimer
import com.elvotec.leads.base.composable.SelectedDatesSummary
import com.elvotec.leads.base.composable.StepText
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.presentation.ContactInfoActions
import com.elvotec.leads.requesttour.presentation.DateSelectionState
import com.elvotec.leads.requesttour.presentation.RequestTourContactInfoForm
import com.elvotec.leads.requesttour.presentation.RequestTourState
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2Actions
import com.elvotec.leads.requesttourV2.ui.ContactInfoForm
import com.elvotec.main.legal.LegalUrls
import kotlinx.coroutines.flow.StateFlow

/**
 * Second step of the tour request: the chosen days (with a link back to change them) and the
 * contact details; Next leads on to the lead questions once every field passes its check.
 */
@Composable
fun RequestTourContactInfoScreen(
    userCard: UserCard,
    requestTourLabel: String,
    dateSelectionState: StateFlow<DateSelectionState>,
    contactInfoForm: StateFlow<RequestTourContactInfoForm>,
    requestTourState: StateFlow<RequestTourState>,
    validForm: StateFlow<Boolean>,
    phoneRequired: Boolean,
    legalUrls: StateFlow<LegalUrls?>,
    trackException: (Throwable) -> Unit,
    actions: ContactInfoActions,
    commonActions: LeadsNavBarActions,
) {
    // All four flows are collected with the lifecycle, so the screen redraws on new values only
    // while it is started.
    val selection by dateSelectionState.collectAsStateWithLifecycle()
    val nextEnabled by validForm.collectAsStateWithLifecycle()
    val urls by legalUrls.collectAsStateWithLifecycle()
    val state by requestTourState.collectAsStateWithLifecycle()
    // Only a Valid selection gives lines; any other selection shows an empty summary. Each line
    // holds the date as weekday name, month name and day number, then a colon and the time slot's
    // text, or the not-available string when the day has no slot.
    val selectedDays = (selection as? DateSelectionState.Valid)?.selectedDays.orEmpty().map {
        "${it.date.format("EEEE, MMMM d")}: ${stringResource(it.timeSlot?.displayTextRes ?: R.string.na)}"
    }

    // The bottom bar holds both the Next panel and the request's state composable. The state
    // composable gets the value the scaffold passes to bottomBarContent, plus resetState to clear
    // a shown result.
    ToursScaffold(
        actions = { BackButton(commonActions.onBack) },
        title = requestTourLabel,
        subtitle = null,
        onCancel = commonActions.onCancel,
        bottomBarContent = {
            BottomPanel(stringResource(R.string.next), commonActions.onNext, nextEnabled)
            RequestTourState(state, commonActions.onSuccess, it, actions.resetState)
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed as step 2 of 3 in this flow.
            StepText(step = 2, total = 3)
            // The summary's link calls changeRequestTourTime to go back to the days.
            SelectedDatesSummary(selectedDays, actions.changeRequestTourTime)
            // userCard supplies the fields' first values and contactInfoForm their updates. The
            // label lambda always returns this screen's requestTourLabel.
            ContactInfoForm(
                userCard = userCard,
                contactInfoForm = contactInfoForm,
                phoneRequired = phoneRequired,
                actions = RequestTourV2Actions(
                    onFirstNameChanged = actions.updateFirstName,
                    onLastNameChanged = actions.updateLastName,
                    onEmailChanged = actions.updateEmail,
                    onPhoneChanged = actions.updatePhone,
                    onMoveInDateChanged = actions.updateMoveInDate,
                    onMessageChanged = actions.updateMessage,
                    requestTourLabel = { requestTourLabel },
                ),
            )
            // Both links are null until the legal URLs flow holds a value. Throwables from the
            // disclaimer go to trackException.
            Disclaimer(
                termsUrl = urls?.termsOfUse,
                privacyUrl = urls?.privacyPolicy,
                onError = trackException,
                modifier = Modifier.fillMaxWidth().padding(start = 48.dp, end = 48.dp, bottom = 32.dp),
            )
        }
    }
}
