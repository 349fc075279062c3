/*
 * ViewModel behind an email contact form for one listing: it keeps the form fields in a StateFlow,
 * checks each field as it is edited, submits a LeadForm through the leads use case and reports the
 * outcome as a ContactPropertyState. Each field check returns a string resource ID, with null
 * meaning valid. A collector started in init reruns validateForm on every form emission, so
 * validForm always follows the latest field values. Also in init, loadUserCard may replace the
 * whole form with stored user-card data. After a successful submission, the entered contact
 * details are written back to the user card, and click and lead-submission events are tracked
 * along the way.
 */
package com.elvotec.leads.email.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.extensions.getTourSource
import com.elvotec.base.foundation.optimizely.mapping.CTAConfiguration
import com.elvotec.base.foundation.extensions.truncateTo
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsEnhancedFormViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickSubType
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
import com.elvotec.leads.base.presentation.ToursViewModel
import com.elvotec.main.legal.LegalUrls
import com.elvotec.main.legal.LegalUrlsUseCase
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate

class ContactPropertyViewModel(override val listing: Listing, val originatingScreen: TrackingScreenName, override val leadsUseCase: LeadsUseCase, private val validator: RentValidation, override val userUseCase: UserUseCase, override val trackingUseCase: TrackingUseCase, override val configuration: Configuration, override val advertisementStore: AdvertisementStore, override val persistenceUseCase: PersistenceUseCase, val breadcrumb: TrackingBreadcrumb, val initialMessage: String?, legalUrls: LegalUrlsUseCase) : ViewModel(), LeadsEnhancedFormViewModel, ScreenTrackingViewModel, ToursViewModel, LeadsBaseViewModel {
    /**
     * The form starts with the initial message, or an empty string, and the default move-in date;
     * loadUserCard can later overwrite it.
     */
    private val _contactPropertyForm = MutableStateFlow(ContactPropertyForm(message = initialMessage ?: "", moveInDate = getDefaultMoveInDate()))
    val contactPropertyForm: StateFlow<ContactPropertyForm> = _contactPropertyForm

    private val _contactPropertyState: MutableStateFlow<ContactPropertyState> = MutableStateFlow(ContactPropertyState.Idle)
    val contactPropertyState: StateFlow<ContactPropertyState> = _contactPropertyState
    /**
     * Only the init collector sets this, through validateForm; nothing else writes it.
     */
    private var _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    fun getFormCurrentValue(): ContactPropertyForm {
        return contactPropertyForm.value
    }

    /**
     * Reads contactPropertyForm.value on every call, so separate calls can return different
     * snapshots if the form changes in between. An empty bed selection is sent as null rather than
     * as an empty list.
     */
    private fun getLeadForm(): LeadForm {
        return LeadForm(
            listingId = listing.id,
            email = contactPropertyForm.value.email,
            firstName = contactPropertyForm.value.firstName,
            lastName = contactPropertyForm.value.lastName,
            phone = contactPropertyForm.value.phone,
            moveInDate = getLeadFormMoveInDate()?.toKotlinLocalDate(),
            message = contactPropertyForm.value.message.truncateTo(500, "..."),
            leadType = listing.leadType,
            tourSource = getTourSource(),
            tourDevice = TourDevice.PHONE,
            leadQuestions = listing.leadQuestions,
            questionBeds = questionBeds.value.takeIf { it.isNotEmpty() },
            questionOccupants = questionOccupants.value,
            questionPets = questionPets.value,
            questionLeaseTerms = questionTerms.value
        )
    }

    private fun getLeadFormMoveInDate(): LocalDate? {
        return contactPropertyForm.value.moveInDate
    }

    fun onUpdateMoveInOnDate(moveInOnDate: LocalDate) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(moveInDate = moveInOnDate)
        }
    }

    /**
     * Sets isComplete to false and records an edit click on contact step 1 for the contact-info
     * section.
     */
    fun onFormEditState() {
        _contactPropertyForm.update {
            it.copy(isComplete = false)
        }
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK, mapOf(TrackingParameterName.SCREEN to TrackingScreenName.CONTACT_STEP_1, TrackingParameterName.LEAD_TYPE to TrackingLeadType.EMAIL, TrackingParameterName.CLICK_TYPE to TrackingClickType.EDIT, TrackingParameterName.CLICK_SUB_TYPE to TrackingClickSubType.CONTACT_INFO)
        )
    }

    /**
     * True only when all five text validators return null. The move-in date and the lead questions
     * are not part of this check.
     */
    internal fun validateForm() {
        _validForm.update {
            (validateFirstName(contactPropertyForm.value.firstName) == null) && (validateLastName(contactPropertyForm.value.lastName) == null) && (validateEmail(contactPropertyForm.value.email) == null) && (validatePhone(contactPropertyForm.value.phone) == null) && (validateMessage(contactPropertyForm.value.message) == null)
        }
    }

    fun onUpdateEmailAddress(email: String) {
        _contactPropertyForm.update {
            // The raw input is stored as typed, together with its error, so an invalid value stays
            // visible next to its message.
            contactPropertyForm.value.copy(email = email, emailError = validateEmail(email))
        }
    }

    /**
     * The blank check comes before the format check, so "   " gives enter_your_email and the
     * validator is never called for it.
     */
    private fun validateEmail(email: String): Int? {
        return when {
            email.isBlank() -> R.string.enter_your_email
            !validator.validateEmail(email) -> R.string.invalid_email_address
            else -> null
        }
    }

    fun onUpdateFirstName(firstName: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(firstName = firstName, firstNameError = validateFirstName(firstName))
        }
    }

    /**
     * Length is tested first: "Al" passes, "" gives enter_first_name, "A" and any name over 50
     * characters give first_name_invalid.
     */
    private fun validateFirstName(firstName: String): Int? {
        return when {
            firstName.length in 2..50 -> null
            firstName.isBlank() -> R.string.enter_first_name
            else -> R.string.first_name_invalid
        }
    }

    fun onUpdateLastName(lastName: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(lastName = lastName, lastNameError = validateLastName(lastName))
        }
    }

    /**
     * Same rules as validateFirstName: 2 to 50 characters are valid, blank gives enter_last_name,
     * anything else gives last_name_invalid.
     */
    private fun validateLastName(lastName: String): Int? {
        return when {
            lastName.length in 2..50 -> null
            lastName.isBlank() -> R.string.enter_last_name
            else -> R.string.last_name_invalid
        }
    }

    fun onUpdatePhone(phone: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(phone = phone, phoneError = validatePhone(phone))
        }
    }

    /**
     * Both the pass/fail decision and the error resource come from RentValidation; this method
     * only maps a pass to null.
     */
    private fun validatePhone(phone: String): Int? {
        return if (!validator.validatePhone(phone)) {
            validator.getPhoneErrorMessage(phone, false)
        } else {
            null
        }
    }

    fun onUpdateMessage(message: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(message = message, messageError = validateMessage(message))
        }
    }

    /**
     * The upper limit is exclusive: 499 characters pass and 500 give message_invalid. Length is
     * tested before blankness, so a message of 500 spaces gets message_invalid rather than the
     * required-message error.
     */
    private fun validateMessage(message: String): Int? {
        return when {
            message.length >= 500 -> R.string.message_invalid
            message.isBlank() -> R.string.leads_email_enter_message_required
            else -> null
        }
    }

    /**
     * Launches on Dispatchers.IO and then joins, so the caller suspends until the submission and
     * all state updates are done. The order is: track the click, show Loading, submit, then set
     * Success or Error.
     */
    suspend fun contactProperty() = viewModelScope.launch(Dispatchers.IO) {
        trackingUseCase.trackEvent(
            TrackingEvent.LEAD_SUBMIT_CLICK, mapOf(TrackingParameterName.SCREEN to TrackingScreenName.CONTACT_STEP_1, TrackingParameterName.LEAD_TYPE to TrackingLeadType.EMAIL, TrackingParameterName.CLICK_TYPE to TrackingClickType.EMAIL_TOUR_FORM)
        )
        _contactPropertyState.update {
            ContactPropertyState.Loading
        }
        // If the built form has no move-in date, the date is taken again from the form and
        // converted to kotlinx LocalDate.
        val result = leadsUseCase.leadSubmission(getLeadForm().copy(moveInDate = getLeadForm().moveInDate ?: contactPropertyForm.value.moveInDate.toKotlinLocalDate()))
        when (result) {
            is Success -> {
                // Tracks EMAIL_INTENT when the built form has applicationOptIn or tourRequest set
                // to true, and EMAIL otherwise.
                trackLeadSubmission(listing = listing, leadType = if (getLeadForm().applicationOptIn == true || getLeadForm().tourRequest == true) TrackingLeadType.EMAIL_INTENT else TrackingLeadType.EMAIL, screen = TrackingScreenName.CONTACT_STEP_1, breadcrumb = breadcrumb)
                _contactPropertyState.update {
                    // The contact details are saved to the user card before the state turns to
                    // Success. Success carries a freshly built LeadForm and the submission result.
                    updateUserCard()
                    ContactPropertyState.Success(getLeadForm(), result.value)
                }
            }
            is Failure -> {
                // No failure details are kept; the state is just Error.
                _contactPropertyState.update {
                    ContactPropertyState.Error
                }
            }
        }
    }.join()

    /**
     * Uses only the first emission of userCard. A null card leaves the form unchanged. A card
     * replaces the entire form, so edits made before it arrives are lost.
     */
    private suspend fun loadUserCard() {
        userUseCase.userCard.first()?.let { userCard ->
            // Prefill the form with userCard information
            _contactPropertyForm.getAndUpdate {
                ContactPropertyForm(
                    message = initialMessage ?: "",
                    firstName = userCard.firstName ?: "",
                    lastName = userCard.lastName ?: "",
                    email = userCard.email ?: "",
                    phone = userCard.phone ?: "",
                    moveInDate = validMoveInDate(userCard.moveInDateOrNull()),
                    isComplete = userCard.isComplete() && userCard.moveInDate.isNullOrBlank().not(),
                )
            }
        }
    }

    override val leadQuestions = listing.leadQuestions
    /**
     * The lead-question answers start empty or null and go into getLeadForm as they are when the
     * form is submitted.
     */
    override val questionBeds: MutableStateFlow<List<Beds>> = MutableStateFlow(mutableListOf())
    override val questionOccupants: MutableStateFlow<LeadOccupants?> = MutableStateFlow(null)
    override val questionTerms: MutableStateFlow<LeadLeaseTerms?> = MutableStateFlow(null)
    override val questionPets: MutableStateFlow<LeadPets?> = MutableStateFlow(null)

    /**
     * Starts from the stored card, or a default UserCard when none exists. It overwrites the name,
     * email, phone and move-in date, and keeps all other card fields.
     */
    private suspend fun updateUserCard() {
        val userCard = userUseCase.userCard.first() ?: UserCard()

        userCard.copy(
            firstName = contactPropertyForm.value.firstName,
            lastName = contactPropertyForm.value.lastName,
            email = contactPropertyForm.value.email,
            phone = contactPropertyForm.value.phone,
            moveInDate = contactPropertyForm.value.moveInDate.format(UserCard.dateTimeFormatter)
        ).run {
            userUseCase.updateUserCard(this)
        }
    }

    /** The remote CTA settings; the email entry names the form's send button. */
    internal val ctaConfiguration: CTAConfiguration?
        get() = configuration.fromJson(RemoteConfigurationKeys.LEADS_CTA_CONFIGURATION, CTAConfiguration::class.java)

    /**
     * Holds null until the legal URLs flow first emits. WhileSubscribed without a timeout stops
     * the upstream as soon as the last collector leaves.
     */
    val legalUrls: StateFlow<LegalUrls?> = legalUrls().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        viewModelScope.launch {
            // The StateFlow emits its current value straight away, so validForm is computed for
            // the initial form and again after every change, including the loadUserCard
            // replacement.
            contactPropertyForm.collect {
                validateForm()
            }
        }
        viewModelScope.launch {
            loadUserCard()
        }
        // Sets the listing and originating screen as context parameters for tracking, so later
        // events are recorded against them.
        trackingUseCase.setContextParameter(TrackingParameterName.LISTING, listing)
        trackingUseCase.setContextParameter(TrackingParameterName.ORIGINATING_SCREEN, originatingScreen)
    }
}
