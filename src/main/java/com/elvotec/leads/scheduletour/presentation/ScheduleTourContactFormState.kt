package com.elvotec.leads.scheduletour.presentation

import com.elvotec.domain.model.RentError
import com.elvotec.leads.requesttour.presentation.RequestTourContactInfoForm
import java.time.LocalDate

/** Where the booking stands: the form, sending, booked, or failed with the server's reason. */
sealed class ScheduleTourContactFormState {
    /**
     * The form is editable only in Idle, which is also where a try again returns to.
     */
    data object Idle : ScheduleTourContactFormState()
    data object Loading : ScheduleTourContactFormState()
    /**
     * Scheduled is reached only after the server accepts the booking and the card is stored.
     */
    data object Scheduled : ScheduleTourContactFormState()
    /**
     * The error is the server's own reason, shown as it comes.
     */
    data class Error(val error: RentError) : ScheduleTourContactFormState()
}

/** The contact details of a tour booking: the same fields and checks as a tour request's. */
typealias ScheduleTourContactInfoForm = RequestTourContactInfoForm

/** Callbacks of the contact step of a tour booking. */
data class ScheduleTourFormActions(
    val onFirstNameChanged: (String) -> Unit = {},
    val onLastNameChanged: (String) -> Unit = {},
    val onEmailChanged: (String) -> Unit = {},
    val onPhoneChanged: (String) -> Unit = {},
    val onMoveInDateChanged: (LocalDate) -> Unit = {},
    val onEditClick: () -> Unit = {},
    val onTryAgain: () -> Unit = {},
    val onTourScheduled: () -> Unit = {},
)

/** A link inside the legal text: the words that carry it and where it goes. */
data class DisclaimerLink(val text: String, val href: String?)

/** The legal text under the booking form, with its links keyed by their words. */
data class Disclaimer(val disclaimer: String, val links: Map<String, DisclaimerLink>)
