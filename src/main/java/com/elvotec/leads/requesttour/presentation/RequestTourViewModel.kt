/*
 * Drives a tour request screen through three pieces of state: the tour days, the contact form and
 * the submission result. Time picks go into daysAvailable, and each pick recounts the chosen days
 * into dateSelectionState. Contact edits update contactInfoForm, which init collects to recompute
 * validForm. requestTour sends the chosen days only when the selection is Valid, submits a
 * LeadForm on coroutineContext and publishes Loading, then RequestedSuccessfully or RequestFailed,
 * until resetState brings it back to Idle.
 */
package com.elvotec.leads.requesttour.presentation

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.extensions.getTourSource
import com.elvotec.base.foundation.extensions.truncateTo
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsEnhancedFormViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.leads.base.presentation.RequestATourDay
import com.elvotec.leads.base.presentation.RequestATourTimeSlot
import com.elvotec.leads.base.presentation.ToursViewModel
import com.elvotec.leads.base.presentation.emailError
import com.elvotec.leads.base.presentation.firstNameError
import com.elvotec.leads.base.presentation.lastNameError
import com.elvotec.leads.base.presentation.phoneError
import com.elvotec.leads.base.ui.LeadsActions
import com.elvotec.main.legal.LegalUrls
import com.elvotec.main.legal.LegalUrlsUseCase
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate
import kotlin.coroutines.CoroutineContext

/**
 * Number of tour days offered, counted after Sundays are dropped, so the list spans 16 or 17
 * calendar days: starting on a Monday it ends on the Tuesday two weeks later, and starting on a
 * Sunday it needs one day more.
 */
private const val DAYS_TOURS_AVAILABLE: Int = 14

/** Most day and time options one request may name. */
private const val MAX_SELECTED_DAYS: Int = 3

/**
 * The tour request flow of the first version: the user picks up to three days with a time of day
 * each, gives contact details and answers the listing's lead questions; the request goes out as
 * a lead whose message lists the chosen days.
 */
class RequestTourViewModel(
    override val listing: Listing,
    val originatingScreen: TrackingScreenName,
    override val leadsUseCase: LeadsUseCase,
    override val userUseCase: UserUseCase,
    private val validator: RentValidation,
    private val leadsActions: LeadsActions,
    override val trackingUseCase: TrackingUseCase,
    override val configuration: Configuration,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    val breadcrumb: TrackingBreadcrumb,
    legalUrls: LegalUrlsUseCase,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ViewModel(), ScreenTrackingViewModel, LeadsEnhancedFormViewModel, ToursViewModel, LeadsBaseViewModel {

    /** The days open for tours, from tomorrow on (Sundays left out), each with its chosen time. */
    val daysAvailable: SnapshotStateList<RequestATourDay> = buildDaysAvailable().toMutableStateList()

    /**
     * Changed only by onTimeSlotSelected; stays Idle until a first time is picked.
     */
    private val _dateSelectionState = MutableStateFlow<DateSelectionState>(DateSelectionState.Idle)
    val dateSelectionState: StateFlow<DateSelectionState> = _dateSelectionState

    /**
     * Starts from getDefaultMoveInDate() instead of the form's own default of the first of next
     * month.
     */
    private val _contactInfoForm = MutableStateFlow(RequestTourContactInfoForm(moveInDate = getDefaultMoveInDate()))
    val contactInfoForm: StateFlow<RequestTourContactInfoForm> = _contactInfoForm

    private val _requestTourState = MutableStateFlow<RequestTourState>(RequestTourState.Idle)
    val requestTourState: StateFlow<RequestTourState> = _requestTourState

    /**
     * False until the init collector first runs validateForm, which is its only writer.
     */
    private val _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    /**
     * Null until the use case's flow emits; that flow is collected only while this StateFlow has
     * subscribers.
     */
    val legalUrls: StateFlow<LegalUrls?> = legalUrls().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    override val leadQuestions: List<LeadQuestions> = listing.leadQuestions
    /**
     * The question answers below are read only at submission, by getLeadForm, where an empty beds
     * list is sent as null.
     */
    override val questionBeds: MutableStateFlow<List<Beds>> = MutableStateFlow(emptyList())
    override val questionOccupants: MutableStateFlow<LeadOccupants?> = MutableStateFlow(null)
    override val questionTerms: MutableStateFlow<LeadLeaseTerms?> = MutableStateFlow(null)
    override val questionPets: MutableStateFlow<LeadPets?> = MutableStateFlow(null)

    /** The contact details as they stand, for the contact step's fields. */
    val userCard: UserCard
        get() = contactInfoForm.value.asUserCard

    /**
     * Validation follows the form through this collector, so neither the update methods nor
     * whatever fillFromCard writes need to call validateForm themselves.
     */
    init {
        viewModelScope.launch {
            contactInfoForm.collect { validateForm() }
        }
        viewModelScope.launch { _contactInfoForm.fillFromCard(userUseCase, ::validMoveInDate) }
        trackingUseCase.setContextParameter(TrackingParameterName.LISTING, listing)
        trackingUseCase.setContextParameter(TrackingParameterName.ORIGINATING_SCREEN, originatingScreen)
    }

    /**
     * Shared by updatePhone and validateForm, so both apply the same phone rule for this listing.
     */
    fun isPhoneRequired(): Boolean = listing.leadPhoneRequired

    /** Sets (or, with null, clears) the time of the day at [index]. */
    fun onTimeSlotSelected(timeSlot: RequestATourTimeSlot?, index: Int) {
        // Replaces the element with a copy instead of changing it, so the SnapshotStateList
        // records a change the UI can observe; index must lie in 0 until 14.
        daysAvailable[index] = daysAvailable[index].copy(timeSlot = timeSlot)
        // The selection is recounted from the whole list each time: giving a fourth day a time
        // makes 4 > 3 and OutOfRange, while clearing any one of the four brings it back to Valid
        // with three days.
        val selectedDays = daysAvailable.filter { it.timeSlot != null }
        _dateSelectionState.value = when {
            selectedDays.isEmpty() -> DateSelectionState.Idle
            selectedDays.size > MAX_SELECTED_DAYS -> DateSelectionState.OutOfRange
            else -> DateSelectionState.Valid(listing, selectedDays)
        }
    }

    /**
     * Each edit stores its own error so the field can show it at once; validForm is worked out
     * separately by validateForm.
     */
    fun updateFirstName(firstName: String) = _contactInfoForm.update { it.copy(firstName = firstName, firstNameError = firstNameError(firstName)) }

    fun updateLastName(lastName: String) = _contactInfoForm.update { it.copy(lastName = lastName, lastNameError = lastNameError(lastName)) }

    fun updateEmail(email: String) = _contactInfoForm.update { it.copy(email = email, emailError = validator.emailError(email)) }

    fun updatePhone(phone: String) = _contactInfoForm.update {
        it.copy(phone = phone.trim(), phoneError = validator.phoneError(phone, isPhoneRequired()))
    }

    /**
     * The move-in date has no error field and is checked neither here nor in validateForm.
     */
    fun updateMoveInDate(date: LocalDate) = _contactInfoForm.update { it.copy(moveInDate = date) }

    /**
     * 500 characters or more is an error, the same bound validateForm applies: a 499-character
     * message passes, a 500-character one does not.
     */
    fun updateMessage(message: String) = _contactInfoForm.update {
        it.copy(message = message, messageError = if (message.length >= 500) R.string.message_invalid else null)
    }

    fun trackEditTimeslotClick() =
        trackButtonClick(TrackingScreenName.REQUEST_TOUR_STEP_2, TrackingClickType.REQUEST_TOUR_EDIT_TIMESLOT)

    /** Back to Idle once a result has been shown, so it is not acted on twice. */
    fun resetState() {
        _requestTourState.value = RequestTourState.Idle
    }

    fun requestTour() {
        // Runs on coroutineContext, the IO dispatcher unless another is passed in; results reach
        // the UI through StateFlow values.
        viewModelScope.launch(coroutineContext) {
            trackingUseCase.trackEvent(
                TrackingEvent.LEAD_SUBMIT_CLICK,
                mapOf(
                    TrackingParameterName.SCREEN to TrackingScreenName.REQUEST_TOUR_STEP_3,
                    TrackingParameterName.LEAD_TYPE to TrackingLeadType.REQUEST_TOUR,
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.REQUEST_TOUR_FORM,
                ),
            )
            _requestTourState.value = RequestTourState.Loading
            // When the selection is Idle or OutOfRange no days are sent, and the lead still goes
            // out with an empty day list.
            val selectedDays = (dateSelectionState.value as? DateSelectionState.Valid)?.selectedDays.orEmpty()
            val leadForm = getLeadForm(selectedDays)
            // On success the result's value is a list of listings, passed on as the similar
            // listings of RequestedSuccessfully.
            when (val result = leadsUseCase.leadSubmission(leadForm)) {
                is Success -> {
                    trackLeadSubmission(
                        listing = listing,
                        leadType = TrackingLeadType.REQUEST_TOUR,
                        breadcrumb = breadcrumb,
                        screen = TrackingScreenName.REQUEST_TOUR_STEP_3,
                    )
                    // Contact details go through storeOnCard only after a successful submission.
                    contactInfoForm.value.storeOnCard(userUseCase)
                    _requestTourState.value =
                        RequestTourState.RequestedSuccessfully(leadForm, listing, result.value, selectedDays)
                }
                is Failure -> _requestTourState.value = RequestTourState.RequestFailed(result)
            }
        }
    }

    /**
     * Reads the form's value at call time; the user's message is joined with the full name and the
     * chosen days by requestTourMessage, and the whole text is cut by truncateTo(500, "...") since
     * these additions can push a message under 500 characters past that bound.
     */
    private fun getLeadForm(selectedDays: List<RequestATourDay>): LeadForm = with(contactInfoForm.value) {
        LeadForm(
            listingId = listing.id,
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            moveInDate = moveInDate.toKotlinLocalDate(),
            message = leadsActions.requestTourMessage("$firstName $lastName", selectedDays, message).truncateTo(500, "..."),
            leadType = listing.leadType,
            tourSource = getTourSource(),
            tourDevice = TourDevice.PHONE,
            leadQuestions = listing.leadQuestions,
            questionBeds = questionBeds.value.ifEmpty { null },
            questionOccupants = questionOccupants.value,
            questionPets = questionPets.value,
            questionLeaseTerms = questionTerms.value,
        )
    }

    /**
     * Checks the raw field values again rather than the stored error fields, so values that never
     * passed through the update methods, such as those written by fillFromCard, are still checked
     * here.
     */
    private fun validateForm() {
        val form = contactInfoForm.value
        _validForm.value = firstNameError(form.firstName) == null &&
            lastNameError(form.lastName) == null &&
            validator.emailError(form.email) == null &&
            validator.phoneError(form.phone, isPhoneRequired()) == null &&
            form.message.length < 500
    }

    /**
     * Computed once when the view model is built, from LocalDate.now() in the system default zone,
     * with each day kept at the start of that day.
     */
    private fun buildDaysAvailable(): List<RequestATourDay> =
        generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .filter { it.dayOfWeek != DayOfWeek.SUNDAY }
            .take(DAYS_TOURS_AVAILABLE)
            .map { RequestATourDay(it.atStartOfDay()) }
            .toList()
}
