/*
 * Backs an inline contact form for one listing: it holds the form fields in one state flow and the
 * submission progress in another, and it validates each field as it changes. Every emission of the
 * form flow reruns a whole-form check into validForm, so the UI can gate submission on that flag.
 * On creation it prefills the form from the stored user card, if there is one, and registers the
 * listing and originating screen as tracking context. Submitting builds a LeadForm from the
 * current fields and sends it through the leads use case. It then tracks the outcome, writes the
 * entered details back to the user card and reloads them into the form.
 */
package com.elvotec.pdp.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.extensions.getTourSource
import com.elvotec.base.foundation.extensions.truncateTo
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate

/**
 * listing supplies the id, lead type and lead questions copied into every lead; initialMessage
 * seeds the message field both at creation and on each user card reload.
 */
class InlineContactPropertyViewModel(
    override val listing: Listing,
    val originatingScreen: TrackingScreenName?,
    override val leadsUseCase: LeadsUseCase,
    private val validator: RentValidation,
    override val userUseCase: UserUseCase,
    override val trackingUseCase: TrackingUseCase,
    override val configuration: Configuration,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    val initialMessage: String?,
    legalUrls: LegalUrlsUseCase
) : ViewModel(), ScreenTrackingViewModel, ToursViewModel, LeadsBaseViewModel {
    /**
     * The starting form holds only the default move-in date and the initial message (empty when
     * null) until loadUserCard replaces it.
     */
    private val _contactPropertyForm = MutableStateFlow(
        InlineContactPropertyForm(
            moveInDate = getDefaultMoveInDate(),
            message = initialMessage.orEmpty(),
        ),
    )
    val contactPropertyForm: StateFlow<InlineContactPropertyForm> =
        _contactPropertyForm
    val formCurrentValue: InlineContactPropertyForm get() = contactPropertyForm.value
    /**
     * Rebuilt from the current form on every read, so two reads can differ if the form changed in
     * between. The message passes through truncateTo with a limit of 500 and a "..." suffix, and
     * the tour device is fixed to PHONE.
     */
    private val leadForm
        get() = with(formCurrentValue) {
            LeadForm(
                listingId = listing.id,
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                moveInDate = leadFormMoveInDate?.toKotlinLocalDate(),
                message = message.truncateTo(500, "..."),
                leadType = listing.leadType,
                tourSource = getTourSource(),
                tourDevice = TourDevice.PHONE,
                leadQuestions = listing.leadQuestions,
            )
        }
    private val leadFormMoveInDate get() = with(formCurrentValue) { moveInDate }

    private val _contactPropertyState =
        MutableStateFlow<InlineContactPropertyState>(InlineContactPropertyState.Idle)
    val contactPropertyState: StateFlow<InlineContactPropertyState> =
        _contactPropertyState

    /**
     * Starts false and is set only by validateForm, which the init collector runs on each form
     * emission.
     */
    private var _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    /**
     * Collects the legal URLs only while something subscribes and reads null until the first value
     * arrives.
     */
    val legalUrls: StateFlow<LegalUrls?> = legalUrls()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        // A StateFlow emits its current value when collected, so the initial form is checked at
        // once. Rapid later updates may be conflated into a single check.
        viewModelScope.launch {
            contactPropertyForm.collect {
                validateForm()
            }
        }
        // Runs alongside the validation collector; when a card exists it replaces the whole form,
        // so edits made before it loads are overwritten.
        viewModelScope.launch {
            loadUserCard()
        }
        trackingUseCase.setContextParameter(TrackingParameterName.LISTING, listing)
        originatingScreen?.run {
            trackingUseCase.setContextParameter(TrackingParameterName.ORIGINATING_SCREEN, this)
        }
    }

    /**
     * Suspends until the launched IO job finishes, so when this returns normally the state has
     * moved from Loading to either Error or Success.
     */
    suspend fun contactProperty(clickType: TrackingClickType, breadcrumb: TrackingBreadcrumb) {
        viewModelScope.launch(Dispatchers.IO) {
            trackingUseCase.trackEvent(
                TrackingEvent.LEAD_SUBMIT_CLICK,
                mapOf(
                    TrackingParameterName.SCREEN to TrackingScreenName.PDP,
                    TrackingParameterName.LEAD_TYPE to TrackingLeadType.EMAIL,
                    TrackingParameterName.CLICK_TYPE to clickType,
                ),
            )

            _contactPropertyState.update {
                InlineContactPropertyState.Loading
            }

            val leadForm = leadForm.copy(
                moveInDate = leadFormMoveInDate?.toKotlinLocalDate()
                    ?: formCurrentValue.moveInDate.toKotlinLocalDate(),
            )
            leadsUseCase.leadSubmission(leadForm).let { result ->
                when (result) {
                    is Failure -> {
                        _contactPropertyState.update {
                            InlineContactPropertyState.Error(result.reason)
                        }
                    }

                    is Success -> {
                        // When neither applicationOptIn nor tourRequest is true (null counts as
                        // not true), the lead is tracked as EMAIL; otherwise it is tracked as
                        // EMAIL_INTENT.
                        val leadType = if (
                            this@InlineContactPropertyViewModel.leadForm.applicationOptIn != true &&
                            this@InlineContactPropertyViewModel.leadForm.tourRequest != true
                        ) {
                            TrackingLeadType.EMAIL
                        } else {
                            TrackingLeadType.EMAIL_INTENT
                        }
                        this@InlineContactPropertyViewModel.trackLeadSubmission(
                            listing,
                            leadType,
                            breadcrumb = breadcrumb,
                            screen = TrackingScreenName.PDP,
                        )

                        _contactPropertyState.update {
                            // Saves the submitted details to the user card before publishing the success state.
                            updateUserCard()
                            // Success carries a lead form rebuilt from the fields at this moment,
                            // together with the submission result value.
                            InlineContactPropertyState.Success(
                                this@InlineContactPropertyViewModel.leadForm,
                                result.value,
                            )
                        }
                        // Reloads the just-saved card so the fields, and isPrefilled, reflect what
                        // was stored.
                        loadUserCard()
                    }
                }
            }
        }.join()
    }

    /**
     * Each field updater stores the raw input together with its error resource, so the error
     * always matches the stored value; validForm then follows through the collector.
     */
    fun onUpdateEmailAddress(email: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                email = email,
                emailError = validateEmail(email),
            )
        }
    }

    /**
     * Blank input gets the "enter" message before the format check, so validator.validateEmail
     * only ever sees non-blank text.
     */
    private fun validateEmail(email: String) = when {
        email.isBlank() -> R.string.enter_your_email
        !validator.validateEmail(email) -> R.string.invalid_email_address
        else -> null
    }

    fun onUpdateFirstName(firstName: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                firstName = firstName,
                firstNameError = validateFirstName(firstName),
            )
        }
    }

    /**
     * Length is checked before blankness. "" gives enter_first_name, "A" or any 51-character name
     * gives first_name_invalid, and a two-space string passes because its length is in range.
     */
    private fun validateFirstName(name: String) = when {
        name.length !in 2..50 -> {
            if (name.isBlank()) R.string.enter_first_name
            else R.string.first_name_invalid
        }

        else -> null
    }

    fun onUpdateLastName(lastName: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                lastName = lastName,
                lastNameError = validateLastName(lastName),
            )
        }
    }

    /**
     * Follows the same length and blank rules as validateFirstName, with the last-name messages.
     */
    private fun validateLastName(name: String) = when {
        name.length !in 2..50 -> {
            if (name.isBlank()) R.string.enter_last_name
            else R.string.last_name_invalid
        }

        else -> null
    }

    fun onUpdatePhone(phone: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                phone = phone,
                phoneError = validatePhone(phone),
            )
        }
    }

    /**
     * Null means the phone is valid; otherwise the error resource comes from the validator with
     * canBeEmpty set to false.
     */
    private fun validatePhone(phone: String): Int? {
        return if (!validator.validatePhone(phone)) {
            validator.getPhoneErrorMessage(phone, canBeEmpty = false)
        } else {
            null
        }
    }

    fun onUpdateMessage(message: String) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                message = message,
                messageError = validateMessage(message),
            )
        }
    }

    /**
     * Length is tested before blankness: up to 499 characters pass, 500 or more give
     * message_invalid, and an empty or all-space message gives the required-message error.
     */
    private fun validateMessage(message: String) = when {
        message.length >= 500 -> R.string.message_invalid
        message.isBlank() -> R.string.leads_email_enter_message_required
        else -> null
    }

    /**
     * The move-in date has no check or error field here, so it never affects validForm.
     */
    fun onUpdateMoveInOnDate(moveInOnDate: LocalDate) {
        _contactPropertyForm.update {
            contactPropertyForm.value.copy(
                moveInDate = moveInOnDate,
            )
        }
    }

    /**
     * Leaves prefilled mode so the fields become editable, and tracks an edit click on the
     * contact-info step.
     */
    fun onFormEditState() {
        _contactPropertyForm.update {
            formCurrentValue.copy(
                isPrefilled = false,
            )
        }
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.SCREEN to TrackingScreenName.CONTACT_STEP_1,
                TrackingParameterName.LEAD_TYPE to TrackingLeadType.EMAIL,
                TrackingParameterName.CLICK_TYPE to TrackingClickType.EDIT,
                TrackingParameterName.CLICK_SUB_TYPE to TrackingClickSubType.CONTACT_INFO,
            ),
        )
    }

    /**
     * Sets the submission state directly back to Idle, for example after the UI has consumed a
     * result.
     */
    fun resetState() {
        _contactPropertyState.value = InlineContactPropertyState.Idle
    }

    /**
     * Reads the current form value rather than the emitted one; the form counts as valid only when
     * all five field checks return null, and the move-in date is not checked.
     */
    internal fun validateForm() {
        _validForm.update {
            validateFirstName(contactPropertyForm.value.firstName) == null &&
                validateLastName(contactPropertyForm.value.lastName) == null &&
                validateEmail(contactPropertyForm.value.email) == null &&
                validatePhone(contactPropertyForm.value.phone) == null &&
                validateMessage(contactPropertyForm.value.message) == null
        }
    }

    /**
     * Starts from the stored card, or a blank UserCard when none exists, and overwrites the
     * contact fields. The move-in date is written as text using UserCard.dateTimeFormatter, and
     * copy keeps the card's other fields.
     */
    private suspend fun updateUserCard() {
        val userCard = userUseCase.userCard.first() ?: UserCard()
        userUseCase.updateUserCard(
            userCard.copy(
                firstName = contactPropertyForm.value.firstName,
                lastName = contactPropertyForm.value.lastName,
                email = contactPropertyForm.value.email,
                phone = contactPropertyForm.value.phone,
                moveInDate = contactPropertyForm.value.moveInDate
                    .format(UserCard.dateTimeFormatter),
            ),
        )
    }

    /**
     * Does nothing when no card is stored. Otherwise it builds a fresh form, so any field not
     * passed here takes the form's default. isPrefilled is true only if the card is complete and
     * has a non-blank stored move-in date.
     */
    private suspend fun loadUserCard() {
        userUseCase.userCard.first()?.run {
            _contactPropertyForm.update {
                InlineContactPropertyForm(
                    message = initialMessage.orEmpty(),
                    firstName = firstName.orEmpty(),
                    lastName = lastName.orEmpty(),
                    email = email.orEmpty(),
                    phone = phone.orEmpty(),
                    moveInDate = validMoveInDate(moveInDateOrNull()),
                    isPrefilled = isComplete() && !moveInDate.isNullOrBlank(),
                )
            }
        }
    }
}
