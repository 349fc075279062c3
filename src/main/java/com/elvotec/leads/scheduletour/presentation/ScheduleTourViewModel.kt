/*
 * Drives tour booking in three steps. Picking a tour type loads open times from leadsUseCase, a
 * page of up to three days at a time. The user picks one time id, and scheduleTour sends the
 * contact form as a LeadForm with that time and type. Loaded pages are cached by index, with
 * pageIndex marking the shown one, and each load result becomes a ScheduleTourTimesState. Every
 * change to the contact form recomputes validForm.
 */
package com.elvotec.leads.scheduletour.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.extensions.getTourSource
import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.TourTimes
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.leads.base.presentation.emailError
import com.elvotec.leads.base.presentation.firstNameError
import com.elvotec.leads.base.presentation.lastNameError
import com.elvotec.leads.base.presentation.phoneError
import com.elvotec.leads.requesttour.presentation.asUserCard
import com.elvotec.leads.requesttour.presentation.fillFromCard
import com.elvotec.leads.requesttour.presentation.storeOnCard
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate

/** Days shown side by side on one page of tour times. */
private const val DAYS_A_PAGE = 3

/** Days, from today on, in which a tour can be booked. */
private const val DAYS_TOURS_AVAILABLE = 14

/**
 * Booking a tour: the tour type, a time the property has open (pages of days from the server),
 * then the contact details; the booking goes to the server together with a lead.
 */
class ScheduleTourViewModel(
    val listing: Listing,
    private val leadsUseCase: LeadsUseCase,
    private val userUseCase: UserUseCase,
    private val validator: RentValidation,
    override val trackingUseCase: TrackingUseCase,
    /** The legal text under the form, with its links; null shows none. */
    val disclaimer: Disclaimer? = null,
) : ViewModel(), ScreenTrackingViewModel {

    /** Every tour type is offered. */
    val scheduleTours: List<ScheduleTourTypeSelector> = ScheduleTourType.entries.map { ScheduleTourTypeSelector(it, true) }

    /**
     * Null until a type is picked; loadPage and scheduleTour do nothing while it is null.
     */
    private val _tourSelected = MutableStateFlow<ScheduleTourType?>(null)
    val tourSelected: StateFlow<ScheduleTourType?> = _tourSelected

    /**
     * Holds the id of a chosen time slot, not a date, and is cleared whenever the tour type
     * changes.
     */
    private val _selectedTime = MutableStateFlow<String?>(null)
    val selectedTime: StateFlow<String?> = _selectedTime

    private val _tourTimesState = MutableStateFlow<ScheduleTourTimesState>(ScheduleTourTimesState.Idle)
    val tourTimesState: StateFlow<ScheduleTourTimesState> = _tourTimesState

    private val _contactInfoForm = MutableStateFlow(ScheduleTourContactInfoForm())
    val contactInfoForm: StateFlow<ScheduleTourContactInfoForm> = _contactInfoForm

    private val _contactFormState = MutableStateFlow<ScheduleTourContactFormState>(ScheduleTourContactFormState.Idle)
    val contactFormState: StateFlow<ScheduleTourContactFormState> = _contactFormState

    private val _validForm = MutableStateFlow(false)
    val validForm: StateFlow<Boolean> = _validForm

    /** Pages loaded so far, by index; [pageIndex] is the one shown. */
    private val pages = mutableMapOf<Int, List<TourTimes>>()
    /**
     * Index of the page shown. It moves only when a cached page is shown, a page loads with times,
     * or the first load comes back empty.
     */
    private var pageIndex = 0
    /**
     * While false, selectTourTime ignores taps, so the chosen time stays fixed.
     */
    private var tourTimeEditable = true
    /**
     * The one page request in flight. It is cancelled before the next starts, so an older reply
     * cannot overwrite a newer page.
     */
    private var loadJob: Job? = null

    /** The contact details as they stand, for the fields' first values. */
    val userCard: UserCard
        get() = contactInfoForm.value.asUserCard

    init {
        // A StateFlow hands its current value to a new collector first, so validForm is computed
        // once at start and again after each form change.
        viewModelScope.launch {
            contactInfoForm.collect { validateForm() }
        }
        viewModelScope.launch {
            // The lambda picks the move-in date to fill in: a stored date only if it is after
            // today, otherwise the date the form already has.
            _contactInfoForm.fillFromCard(userUseCase) { stored -> stored?.takeIf { it.isAfter(LocalDate.now()) } ?: contactInfoForm.value.moveInDate }
        }
    }

    /** A new type has its own open times, so they load again from the first page. */
    fun updateSelectedTour(type: ScheduleTourType) {
        if (_tourSelected.value == type) return
        _tourSelected.value = type
        _selectedTime.value = null
        pages.clear()
        loadPage(0)
    }

    fun selectTourTime(id: String) {
        if (tourTimeEditable) _selectedTime.value = id
    }

    /** True when the chosen time is one the shown page offers. */
    fun verifySelectedTime(): Boolean =
        selectedTime.value != null && pages[pageIndex].orEmpty().any { day -> day.times.any { it.id == selectedTime.value } }

    /**
     * Unlike verifySelectedTime, which looks only at the page shown, this searches every cached
     * page. It is null when no time is chosen or its page is no longer cached.
     */
    fun selectedDateTime(): LocalDateTime? =
        pages.values.flatten().flatMap { it.times }.firstOrNull { it.id == selectedTime.value }?.dateTime

    fun blockTourTimeEdit() {
        tourTimeEditable = false
    }

    fun allowTourTimeEdit() {
        tourTimeEditable = true
    }

    fun tourTimesTryAgain(fromEmpty: Boolean) {
        // An empty page moves on to the days after it; a failed one is asked for again.
        loadPage(if (fromEmpty) pageIndex + 1 else pageIndex)
    }

    fun tourTimeNext() = loadPage(pageIndex + 1)

    fun tourTimePrevious() = loadPage(pageIndex - 1)

    /**
     * haveNext follows from the page's first day. With three days a page and fourteen bookable
     * days, page 3 gives 4 × 3 = 12 < 14, so it has a next; page 4 gives 15, not below 14, so it
     * is the last.
     */
    private fun page(index: Int) = TourTimePage(
        tourTimes = pages.getValue(index),
        havePrevious = index > 0,
        haveNext = (index + 1) * DAYS_A_PAGE < DAYS_TOURS_AVAILABLE,
    )

    private fun loadPage(index: Int) {
        val type = tourSelected.value ?: return
        // A cached page is shown at once, with no request.
        pages[index]?.let {
            pageIndex = index
            _tourTimesState.value = ScheduleTourTimesState.Loaded(page(index))
            return
        }
        // The page on screen now, if it is loaded. It decides between a full-screen Loading and a
        // LoadingMore that keeps that page visible.
        val shown = pages[pageIndex]?.let { page(pageIndex) }
        _tourTimesState.value = shown?.let { ScheduleTourTimesState.LoadingMore(it) } ?: ScheduleTourTimesState.Loading
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // For page 4 the days are today + 12, 13 and 14; the filter drops today + 14, leaving
            // two days.
            val start = LocalDate.now().plusDays((index * DAYS_A_PAGE).toLong())
            val dates = (0 until DAYS_A_PAGE).map { start.plusDays(it.toLong()) }
                .filter { it.isBefore(LocalDate.now().plusDays(DAYS_TOURS_AVAILABLE.toLong())) }
            // A failure keeps the shown page as ErrorLoadingMore when there is one; otherwise it
            // becomes a full Error carrying the failure reason's error.
            _tourTimesState.value = when (val result = leadsUseCase.tourTimes(listing.id, dates, type.rawValue)) {
                is Success -> when {
                    // Only a first load, with nothing shown yet, can end in Empty. pageIndex moves
                    // so that tourTimesTryAgain(true) asks for the following days.
                    shown == null && result.value.all { it.times.isEmpty() } -> {
                        // Trying again after an empty first page looks at the days after it.
                        pageIndex = index
                        ScheduleTourTimesState.Empty
                    }
                    // An empty later page is not cached and pageIndex stays put, so the shown page
                    // remains, with noMoreError set.
                    shown != null && result.value.all { it.times.isEmpty() } -> ScheduleTourTimesState.Loaded(shown, noMoreError = true)
                    else -> {
                        pages[index] = result.value
                        pageIndex = index
                        ScheduleTourTimesState.Loaded(page(index))
                    }
                }
                is Failure -> shown?.let { ScheduleTourTimesState.ErrorLoadingMore(it) }
                    ?: ScheduleTourTimesState.Error(result.reason.error)
            }
        }
    }

    fun updateFirstName(firstName: String) = _contactInfoForm.update { it.copy(firstName = firstName, firstNameError = firstNameError(firstName)) }

    fun updateLastName(lastName: String) = _contactInfoForm.update { it.copy(lastName = lastName, lastNameError = lastNameError(lastName)) }

    fun updateEmail(email: String) = _contactInfoForm.update { it.copy(email = email, emailError = validator.emailError(email)) }

    fun updatePhone(phone: String) = _contactInfoForm.update { it.copy(phone = phone.trim(), phoneError = validator.phoneError(phone, true)) }

    fun updateMoveInDate(date: LocalDate) = _contactInfoForm.update { it.copy(moveInDate = date) }

    /** Back from a failed booking to the form. */
    fun scheduleTourTryAgain() {
        _contactFormState.value = ScheduleTourContactFormState.Idle
    }

    fun scheduleTour() {
        // Without a chosen time or type the call does nothing, and the form state stays as it is.
        val time = selectedTime.value ?: return
        val type = tourSelected.value ?: return
        _contactFormState.value = ScheduleTourContactFormState.Loading
        viewModelScope.launch {
            val form = contactInfoForm.value
            // The time id goes in as tourDateTime and is also passed on its own, with the type's
            // raw value.
            val leadForm = LeadForm(
                listingId = listing.id,
                email = form.email,
                firstName = form.firstName,
                lastName = form.lastName,
                phone = form.phone,
                moveInDate = form.moveInDate.toKotlinLocalDate(),
                tourDateTime = time,
                message = "",
                leadType = listing.leadType,
                tourSource = getTourSource(),
                tourRequest = true,
                tourDevice = TourDevice.PHONE,
            )
            _contactFormState.value = when (val result = leadsUseCase.scheduleTour(leadForm, time, type.rawValue)) {
                is Success -> {
                    // Only a successful booking writes the contact details back to the user card.
                    form.storeOnCard(userUseCase)
                    ScheduleTourContactFormState.Scheduled
                }
                is Failure -> ScheduleTourContactFormState.Error(result.reason.error)
            }
        }
    }

    /**
     * Recomputes every field's error from the current values rather than reading the form's stored
     * error fields, so fields never edited are still checked. The move-in date takes no part.
     */
    private fun validateForm() {
        val form = contactInfoForm.value
        _validForm.value = firstNameError(form.firstName) == null &&
            lastNameError(form.lastName) == null &&
            validator.emailError(form.email) == null &&
            validator.phoneError(form.phone, true) == null
    }
}
