/*
 * A view model for a request-a-tour screen that gathers contact details and a tour day and time
 * slot, validates them, and submits them as a lead. Each contact update copies the form state flow
 * with the new value and its error resource. Day and slot choices pass through
 * validateDateSelection, which sets dateSelectionState. The init block collects both flows to
 * recompute validForm. requestTour tracks the click, moves requestTourState to RequestingTour,
 * then builds and submits a LeadForm; on success it publishes Success and writes the contact
 * details back to the stored user card.
 */
package com.elvotec.leads.requesttourV2.presentation

import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.extensions.format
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
import com.elvotec.leads.base.ui.LeadsActions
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
 * coroutineContext is used only by requestTour's launch, so submission and its tracking run on
 * Dispatchers.IO by default. The other launches stay on the viewModelScope default.
 */
class RequestTourV2ViewModel(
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
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel(), ScreenTrackingViewModel, LeadsEnhancedFormViewModel, ToursViewModel, LeadsBaseViewModel {

    /**
     * The form starts with only a default move-in date. Once a stored user card is read,
     * loadUserCard replaces this whole value.
     */
    private val _contactInfoForm = MutableStateFlow(
        RequestTourV2ContactInfoForm(moveInDate = getDefaultMoveInDate())
    )
    val contactInfoForm: StateFlow<RequestTourV2ContactInfoForm> = _contactInfoForm

    /**
     * Built once, from the date at construction time.
     */
    val daysAvailable: SnapshotStateList<LocalDate> = buildDaysAvailable().toMutableStateList()

    val timeSlotsAvailable: SnapshotStateList<RequestATourTimeSlot> = listOf(
        RequestATourTimeSlot.ANY_TIME,
        RequestATourTimeSlot.MORNING,
        RequestATourTimeSlot.AFTERNOON
    ).toMutableStateList()

    /**
     * Both the day and the slot start as null. validateDateSelection yields Valid only after both
     * are set.
     */
    private val _selectedTourDay = MutableStateFlow<LocalDate?>(null)
    val selectedTourDay: StateFlow<LocalDate?> = _selectedTourDay

    private val _selectedTourTimeSlot = MutableStateFlow<RequestATourTimeSlot?>(null)
    val selectedTourTimeSlot: StateFlow<RequestATourTimeSlot?> = _selectedTourTimeSlot

    /**
     * Publicly mutable. It is Valid only while both a day and a slot are chosen. getLeadForm and
     * the Success state read the selected day from it.
     */
    val dateSelectionState: MutableStateFlow<DateSelectionState> = MutableStateFlow(DateSelectionState.Idle)

    /**
     * Moves from Idle to RequestingTour, then to Success or Error. resetState returns it to Idle.
     */
    private val _requestTourState = MutableStateFlow<RequestTourV2State>(RequestTourV2State.Idle)
    val requestTourState: StateFlow<RequestTourV2State> = _requestTourState

    private val _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    /**
     * stateIn with WhileSubscribed collects the legal URLs only while something observes them; the
     * value is null until the first emission.
     */
    val legalUrls = legalUrls().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * A StateFlow emits its current value to each new collector, so validateForm also runs once at
     * start-up through these collectors.
     */
    init {
        viewModelScope.launch {
            contactInfoForm.collect {
                validateForm()
            }
        }
        viewModelScope.launch {
            dateSelectionState.collect {
                validateForm()
            }
        }
        // Runs concurrently with the collectors. Whenever the stored card arrives, it replaces the
        // entire form, including message and error fields.
        viewModelScope.launch {
            loadUserCard()
        }
        // Sets these context parameters for the tracking calls that follow.
        trackingUseCase.setContextParameter(TrackingParameterName.LISTING, listing)
        trackingUseCase.setContextParameter(TrackingParameterName.ORIGINATING_SCREEN, originatingScreen)
    }

    override val leadQuestions: List<LeadQuestions>
        get() = listing.leadQuestions

    /**
     * An empty list is sent as null in getLeadForm.
     */
    override val questionBeds: MutableStateFlow<List<Beds>> = MutableStateFlow(mutableListOf())

    override val questionOccupants: MutableStateFlow<LeadOccupants?> = MutableStateFlow(null)

    override val questionTerms: MutableStateFlow<LeadLeaseTerms?> = MutableStateFlow(null)

    override val questionPets: MutableStateFlow<LeadPets?> = MutableStateFlow(null)

    /**
     * Rebuilt from the current form on every access, so it never holds a stale copy.
     */
    val userCard: UserCard
        get() = UserCard(
            firstName = contactInfoForm.value.firstName,
            lastName = contactInfoForm.value.lastName,
            email = contactInfoForm.value.email,
            phone = contactInfoForm.value.phone,
            moveInDate = contactInfoForm.value.moveInDate
        )

    val isPhoneRequired: Boolean
        get() = listing.leadPhoneRequired

    /**
     * The click is tracked before the state changes, and getLeadForm reads the form and date
     * selection only after RequestingTour is published.
     */
    fun requestTour() {
        viewModelScope.launch(coroutineContext) {
            trackingUseCase.trackEvent(
                event = TrackingEvent.LEAD_SUBMIT_CLICK,
                parameters = mapOf(
                    TrackingParameterName.SCREEN to TrackingScreenName.REQUEST_TOUR_STEP_2,
                    TrackingParameterName.LEAD_TYPE to TrackingLeadType.REQUEST_TOUR,
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.REQUEST_TOUR_FORM
                )
            )
            _requestTourState.update {
                RequestTourV2State.RequestingTour
            }
            submitRequestLead(leadForm = getLeadForm())
        }
    }

    /**
     * Only the request state changes; the form and the day and slot choices are kept.
     */
    fun resetState() {
        _requestTourState.update {
            RequestTourV2State.Idle
        }
    }

    /**
     * Re-deriving the date state here keeps dateSelectionState in step with each pick; validForm
     * follows through the init collector.
     */
    fun onDaySelected(daySelected: LocalDate) {
        _selectedTourDay.update {
            daySelected
        }

        validateDateSelection()
    }

    fun onTimeSlotSelected(timeSlot: RequestATourTimeSlot) {
        _selectedTourTimeSlot.update {
            timeSlot
        }

        validateDateSelection()
    }

    /**
     * The error is stored next to the value, so the UI can show it on the same emission.
     */
    fun updateFirstName(firstName: String) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                firstName = firstName,
                firstNameError = validateFirstName(firstName)
            )
        }
    }

    /**
     * Valid names have 2 to 50 characters. The blank check is reached only for out-of-range
     * lengths, so "" gives enter_first_name, "A" gives first_name_invalid, and "Ann" gives null.
     */
    private fun validateFirstName(firstName: String): Int? {
        return when {
            firstName.length < 2 || firstName.length >= 51 -> when {
                firstName.isBlank() -> R.string.enter_first_name
                else -> R.string.first_name_invalid
            }
            else -> null
        }
    }

    fun updateLastName(lastName: String) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                lastName = lastName,
                lastNameError = validateLastName(lastName)
            )
        }
    }

    /**
     * Same rule as the first name: "" gives enter_last_name, "B" gives last_name_invalid, and 2 to
     * 50 characters give null.
     */
    private fun validateLastName(lastName: String): Int? {
        return when {
            lastName.length < 2 || lastName.length >= 51 -> when {
                lastName.isBlank() -> R.string.enter_last_name
                else -> R.string.last_name_invalid
            }
            else -> null
        }
    }

    fun updateEmail(email: String) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                email = email,
                emailError = validateEmail(email)
            )
        }
    }

    /**
     * Blank input is checked first, so an empty email gets the prompt-to-enter message rather than
     * the invalid-address one.
     */
    private fun validateEmail(email: String): Int? {
        return when {
            email.isBlank() -> R.string.enter_your_email
            !validator.validateEmail(email) -> R.string.invalid_email_address
            else -> null
        }
    }

    /**
     * The stored phone is trimmed, but the error here comes from the raw input; validateForm later
     * checks the trimmed stored value.
     */
    fun updatePhone(phone: String) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                phone = phone.trim(),
                phoneError = validatePhone(phone)
            )
        }
    }

    private fun validatePhone(phone: String): Int? {
        return when {
            // The second argument is true when the listing does not require a phone. The validator
            // chooses the message from it.
            !validator.validatePhone(phone) -> validator.getPhoneErrorMessage(
                phone,
                !isPhoneRequired
            )
            else -> null
        }
    }

    /**
     * No validation or error field applies to the move-in date, and validateForm does not check
     * it.
     */
    fun updateMoveInDate(date: LocalDate) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                moveInDate = date
            )
        }
    }

    fun updateMessage(message: String) {
        _contactInfoForm.update {
            contactInfoForm.value.copy(
                message = message,
                messageError = validateMessage(message)
            )
        }
    }

    /**
     * Up to 499 characters pass; 500 or more give message_invalid. The assembled lead message is
     * separately truncated to 500 in getLeadForm.
     */
    private fun validateMessage(message: String): Int? {
        return when {
            message.length >= 500 -> R.string.message_invalid
            else -> null
        }
    }

    private suspend fun loadUserCard() {
        // first() reads a single emission. When no card is stored, the form is left as it is, and
        // the move-in date passes through validMoveInDate.
        userUseCase.userCard.first()?.let { userCard ->
            _contactInfoForm.update {
                RequestTourV2ContactInfoForm(
                    firstName = userCard.firstName ?: "",
                    lastName = userCard.lastName ?: "",
                    email = userCard.email ?: "",
                    phone = userCard.phone ?: "",
                    moveInDate = validMoveInDate(userCard.moveInDateOrNull())
                )
            }
        }
    }

    private suspend fun submitRequestLead(leadForm: LeadForm) {
        // On Success, result.value becomes similarListings. On Failure, the Failure itself is kept
        // as the error.
        when (val result = leadsUseCase.leadSubmission(leadForm)) {
            is Success -> {
                // Tracking and the screen view come first, then the Success state. The user card
                // is written only after the UI state is published.
                trackTourSuccessEvent()
                trackingUseCase.trackScreenView(screenName = TrackingScreenName.REQUEST_TOUR_FINISHED)
                _requestTourState.update {
                    RequestTourV2State.Success(
                        leadForm,
                        selectedListing = listing,
                        similarListings = result.value,
                        selectedDate = (dateSelectionState.value as? DateSelectionState.Valid)?.selectedDay
                    )
                }
                updateUserCard()
            }
            is Failure -> {
                _requestTourState.update { RequestTourV2State.Error(error = result) }
            }
        }
    }

    /**
     * This tracks under REQUEST_TOUR_V2, while the submit-click event in requestTour uses
     * REQUEST_TOUR_STEP_2.
     */
    private suspend fun trackTourSuccessEvent() {
        trackLeadSubmission(
            listing = listing,
            leadType = TrackingLeadType.REQUEST_TOUR,
            breadcrumb = breadcrumb,
            screen = TrackingScreenName.REQUEST_TOUR_V2
        )
    }

    /**
     * All values are read from the current state at call time. Without a Valid date selection,
     * tourDateTime is null and the message gets an empty day list.
     */
    private fun getLeadForm(): LeadForm {
        return LeadForm(
            listing.id,
            email = contactInfoForm.value.email,
            firstName = contactInfoForm.value.firstName,
            lastName = contactInfoForm.value.lastName,
            phone = contactInfoForm.value.phone,
            moveInDate = contactInfoForm.value.moveInDate.toKotlinLocalDate(),
            tourDateTime = (dateSelectionState.value as? DateSelectionState.Valid)?.let {
                getTourDate(it)
            },
            message = leadsActions.requestTourMessage(
                contactInfoForm.value.firstName + " " + contactInfoForm.value.lastName,
                listOfNotNull((dateSelectionState.value as? DateSelectionState.Valid)?.selectedDay),
                contactInfoForm.value.message
            ).truncateTo(500, "..."),
            leadType = listing.leadType,
            tourSource = getTourSource(),
            tourDevice = TourDevice.PHONE,
            leadQuestions = listing.leadQuestions,
            questionBeds = questionBeds.value.ifEmpty { null },
            questionOccupants = questionOccupants.value,
            questionLeaseTerms = questionTerms.value,
            questionPets = questionPets.value
        )
    }

    /**
     * The date-time comes from validateDateSelection with minutes set to zero, so a slot whose
     * hour is h formats as the day followed by Th:00:00.
     */
    private fun getTourDate(currentState: DateSelectionState.Valid) =
        currentState.selectedDay.date.format("yyyy-MM-dd'T'HH:mm:ss")

    private suspend fun updateUserCard() {
        // Without a stored card, this starts from UserCard(). Only the five contact fields are
        // overwritten, so any other fields of an existing card are kept.
        userUseCase.userCard.first().let { oldUserCard ->
            val updatedUserCard = (oldUserCard ?: UserCard()).copy(
                firstName = contactInfoForm.value.firstName,
                lastName = contactInfoForm.value.lastName,
                email = contactInfoForm.value.email,
                phone = contactInfoForm.value.phone,
                moveInDate = contactInfoForm.value.moveInDate.format(UserCard.dateTimeFormatter)
            )
            userUseCase.updateUserCard(updatedUserCard)
        }
    }

    /**
     * Re-runs every validator on current values instead of trusting the stored error fields, so
     * the flag matches the latest form and date state.
     */
    internal fun validateForm() {
        _validForm.update {
            dateSelectionState.value is DateSelectionState.Valid &&
                validateFirstName(contactInfoForm.value.firstName) == null &&
                validateLastName(contactInfoForm.value.lastName) == null &&
                validateEmail(contactInfoForm.value.email) == null &&
                validatePhone(contactInfoForm.value.phone) == null &&
                validateMessage(contactInfoForm.value.message) == null
        }
    }

    private fun validateDateSelection() {
        val date = selectedTourDay.value
        val time = selectedTourTimeSlot.value
        if (date != null && time != null) {
            // The chosen day at the slot's hour with zero minutes; for example, a slot with hour 9
            // gives the day at 09:00.
            val selectedDate = date.atTime(time.hour, 0).let {
                RequestATourDay(date = it, timeSlot = time)
            }
            dateSelectionState.update {
                DateSelectionState.Valid(
                    listing = listing,
                    selectedDay = selectedDate
                )
            }
        } else {
            // Any missing day or slot returns the state to Idle, which makes validForm false.
            dateSelectionState.update { DateSelectionState.Idle }
        }
    }

    // The next 14 days starting tomorrow, skipping Sundays.
    private fun buildDaysAvailable(): List<LocalDate> {
        val limit = 14
        var numberOfDaysToDisplay = 0
        val array = mutableListOf<LocalDate>()
        var currentDate = LocalDate.now()

        // Only non-Sunday days are counted, so the list always has 14 entries spread over 16 or 17
        // calendar days. If today is Saturday, tomorrow's Sunday is skipped and the list starts on
        // Monday.
        while (numberOfDaysToDisplay < limit) {
            currentDate = currentDate.plusDays(1)
            if (currentDate.dayOfWeek != DayOfWeek.SUNDAY) {
                numberOfDaysToDisplay++
                array.add(currentDate)
            }
        }
        return array
    }
}
