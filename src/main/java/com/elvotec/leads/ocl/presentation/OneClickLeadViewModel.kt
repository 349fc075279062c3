/*
 * Drives a one-click lead screen that walks through a queue of similar listings. For each listing
 * the user can skip it or submit an email lead or a tour request. The lead type shown is either
 * fixed at construction or derived from the next listing in the queue. If a listing needs a phone
 * number or move-in date that the lead form lacks, an extra-info form collects them, and a later
 * submission copies them into the lead form. A flag blocks repeated actions until the next
 * distinct UI state arrives. Favorite changes from the shared favorites flow are mirrored into the
 * listings held in the state.
 */
package com.elvotec.leads.ocl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elvotec.base.foundation.utils.RentValidation
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTracker
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTrackerViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ListingsListViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.legal.LegalUrls
import com.elvotec.main.legal.LegalUrlsUseCase

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate

class OneClickLeadViewModel(
    listing: Listing,
    similarListings: List<Listing>,
    private var leadForm: LeadForm,
    val originatingScreen: TrackingScreenName,
    private val oclLeadType: OCLLeadType? = null,
    val breadcrumb: TrackingBreadcrumb,
    override val leadsUseCase: LeadsUseCase,
    override val trackingUseCase: TrackingUseCase,
    override val configuration: Configuration,
    private val validator: RentValidation,
    override val userUseCase: UserUseCase,
    override val advertisementStore: AdvertisementStore,
    override val persistenceUseCase: PersistenceUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val itemImpressionTracker: ItemImpressionTracker,
    legalUrlsUseCase: LegalUrlsUseCase,
) : ViewModel(),
    FavoritingViewModel, SharingViewModel, ScreenTrackingViewModel, LeadsBaseViewModel, ListingsListViewModel, ItemImpressionTrackerViewModel {

    /**
     * The screen starts in a successful-submission state. It holds the originating listing and the
     * full queue of similar listings, with the lead type worked out from that queue.
     */
    private val _uiState = MutableStateFlow<OneClickLeadState>(
        OneClickLeadState.SuccessfulSubmission(listing, similarListings, oclLeadType(similarListings))
    )
    val uiState: StateFlow<OneClickLeadState> = _uiState.asStateFlow()

    private val _extraInfoForm = MutableStateFlow(OneClickLeadExtraInfoForm(moveInDate = getDefaultMoveInDate()))
    val extraInfoForm: StateFlow<OneClickLeadExtraInfoForm> = _extraInfoForm.asStateFlow()

    /**
     * True only when the extra-info phone is non-blank and has no validation error. The move-in
     * date is not checked here.
     */
    private var _validExtraInfoForm: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val validExtraInfoForm: StateFlow<Boolean> = _validExtraInfoForm

    /**
     * Cleared by skipProperty and submitLead so that further taps are ignored. The collector in
     * init sets it again when uiState emits its next distinct value.
     */
    private var actionsEnabled = true

    /**
     * Holds null until legalUrlsUseCase emits a value. Upstream collection runs only while
     * something observes this flow.
     */
    val legalUrls: StateFlow<LegalUrls?> = legalUrlsUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    // FavoritingViewModel
    internal var favorites: List<SavedListing> = favoritesUseCase.favorites.value
    /**
     * Snapshot of the shared favorites at construction. syncFavorites compares each later emission
     * against it.
     */
    override val favoritesErrorState: MutableStateFlow<FavoritesError> = MutableStateFlow(FavoritesError())

    init {
        trackingUseCase.setContextParameter(
            name = TrackingParameterName.ORIGINATING_SCREEN,
            value = originatingScreen,
        )
        // StateFlow emits only values that differ from the current one. Actions therefore stay
        // blocked if an action leaves the state equal to what it was.
        viewModelScope.launch {
            uiState.collect {
                actionsEnabled = true
            }
        }
        // Reruns validation on every distinct form value. This includes the value that
        // loadLeadForm sets just below.
        viewModelScope.launch {
            extraInfoForm.collect {
                validateForm()
            }
        }
        loadLeadForm()
        observeFavorites()
    }

    /**
     * Removes the skipped listing from the queue by equality. The lead type is then recomputed
     * from whatever listing is now first.
     */
    fun skipProperty(listing: Listing) {
        if (!actionsEnabled) return
        actionsEnabled = false

        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.ONE_CLICK_LEAD_SKIP,
                TrackingParameterName.SCREEN to TrackingScreenName.ONE_CLICK_LEAD_EMAIL,
                TrackingParameterName.LISTING to listing
            )
        )
        _uiState.update { state ->
            val listings = state.listings.filter { it != listing }
            OneClickLeadState.Skip(
                listing = state.listing,
                listings = listings,
                leadType = oclLeadType(listings),
            )
        }
    }

    /**
     * Missing data wins over the requested type: the state switches to ExtraInfoRequired and
     * nothing is sent yet. That new state re-enables actions, so the user can submit again with
     * the extra info.
     */
    fun submitLead(listing: Listing, oclLeadType: OCLLeadType, message: String) {
        if (!actionsEnabled) return
        actionsEnabled = false

        if (listingRequiresPhone(listing) || listingRequiresMoveInDate(listing)) {
            _uiState.update { state ->
                OneClickLeadState.ExtraInfoRequired(
                    listing = state.listing,
                    listings = state.listings,
                    leadType = oclLeadType(state.listings),
                )
            }
        } else {
            when (oclLeadType) {
                OCLLeadType.EMAIL -> contactProperty(listing, message)
                OCLLeadType.REQUEST -> requestTour(listing)
            }
        }
    }

    /**
     * Does not clear actionsEnabled itself, because submitLead does that. The missing fields are
     * copied into leadForm first, so the requirement checks in submitLead can pass. Example: a
     * listing requires a phone, leadForm.phone is null and the form holds "555". The phone becomes
     * "555", listingRequiresPhone returns false, and the lead is sent.
     */
    fun submitExtraInfoLead(listing: Listing, oclLeadType: OCLLeadType, message: String) {
        if (!actionsEnabled) return

        updateLeadForm(listing)
        submitLead(listing, oclLeadType, message)
    }

    /**
     * A requirement counts only while the lead form still lacks the value.
     */
    fun listingRequiresMoveInDate(listing: Listing): Boolean {
        return listing.leadMoveInDateRequired && leadForm.moveInDate == null
    }

    fun listingRequiresPhone(listing: Listing): Boolean {
        return listing.leadPhoneRequired && leadForm.phone.isNullOrBlank()
    }

    /**
     * The error message is computed only for a phone that fails validation. A valid phone clears
     * any earlier error.
     */
    fun onUpdatePhone(phone: String) {
        val phoneError = if (!validator.validatePhone(phone)) {
            validator.getPhoneErrorMessage(phone, false)
        } else null

        _extraInfoForm.update {
            extraInfoForm.value.copy(phone = phone, phoneError = phoneError)
        }
    }

    fun onUpdateMoveInOnDate(moveInOnDate: LocalDate) {
        _extraInfoForm.update {
            extraInfoForm.value.copy(moveInDate = moveInOnDate)
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            // The first value is dropped because it matches the snapshot taken in the favorites
            // field.
            favoritesUseCase.favorites.drop(1).collect { newFavorites ->
                syncFavorites(newFavorites)
            }
        }
    }

    fun toggleFavorite(listing: Listing) {
        viewModelScope.launch { toggleFavoriteAsync(listing) }
    }

    /**
     * Favorites that changed are found by listing id. Example: old [A, B] and new [B, C] group to
     * A:1, B:2, C:1. A is marked not favorite, C is marked favorite, and B is left alone. An id
     * that occurs twice in total is treated as unchanged.
     */
    internal fun syncFavorites(newFavorites: List<SavedListing>) {
        // A listing found in only one of the old and new lists has changed its favorite state
        (favorites + newFavorites)
            .groupBy { it.listing.id }
            .filter { it.value.size == 1 }
            .flatMap { it.value }
            .forEach { savedListing ->
                updateFavorite(
                    savedListing.listing.id,
                    newFavorites.any { it.listing.id == savedListing.listing.id },
                )
            }
        favorites = newFavorites
    }

    /**
     * A listing that is not in the queue makes indexOfFirst return -1. The indices check then
     * skips the change.
     */
    internal fun updateFavorite(listingId: String, isFavorite: Boolean) {
        _uiState.update { state ->
            val listings = state.listings.toMutableList()
            val index = listings.indexOfFirst { it.id == listingId }
            if (index in listings.indices) {
                listings[index] = listings[index].copy(isFavorite = isFavorite)
            }
            // Only Skip and SuccessfulSubmission receive the edited list. Other states are
            // returned unchanged, and the edited copy is dropped.
            when (state) {
                is OneClickLeadState.Skip -> state.copy(listings = listings)
                is OneClickLeadState.SuccessfulSubmission -> state.copy(listings = listings)
                else -> state
            }
        }
    }

    /**
     * Fills only fields that are still missing, so values already in the lead form are kept.
     */
    private fun updateLeadForm(listing: Listing) {
        if (listingRequiresPhone(listing)) {
            leadForm = leadForm.copy(phone = extraInfoForm.value.phone)
        }
        if (listingRequiresMoveInDate(listing)) {
            leadForm = leadForm.copy(moveInDate = extraInfoForm.value.moveInDate.toKotlinLocalDate())
        }
    }

    /**
     * Seeds the extra-info form from the lead form. A null phone becomes an empty string, which
     * validateForm treats as invalid.
     */
    private fun loadLeadForm() {
        _extraInfoForm.update {
            OneClickLeadExtraInfoForm(
                phone = leadForm.phone.orEmpty(),
                moveInDate = validMoveInDate(leadForm.moveInDate?.toJavaLocalDate()),
            )
        }
    }

    /**
     * For each field a listing requires, the value from the lead form replaces the card's value.
     * Otherwise the card's value is kept, and the lead form's value is used only when the card has
     * none. Example: leadPhoneRequired is false and the card phone is null, so the card gets
     * leadForm.phone.
     */
    private suspend fun updateUserCard(listing: Listing) {
        val userCard = userUseCase.userCard.first() ?: UserCard()

        val userCardPhone = if (listing.leadPhoneRequired) null else userCard.phone
        val phone = userCardPhone ?: leadForm.phone

        val userCardMoveIn = if (listing.leadMoveInDateRequired) null else userCard.moveInDate
        // A move-in date taken from the lead form is stored as text in the format UserCard
        // defines.
        val moveInDate = userCardMoveIn ?: leadForm.moveInDate?.toJavaLocalDate()?.format(UserCard.dateTimeFormatter)

        val newUserCard = userCard.copy(phone = phone, moveInDate = moveInDate)
        userUseCase.updateUserCard(newUserCard)
    }

    private fun validateForm() {
        _validExtraInfoForm.update {
            extraInfoForm.value.phone.isNotBlank() && extraInfoForm.value.phoneError == null
        }
    }

    /** Once every listing is handled, the finished screen of the lead type is viewed. */
    fun oneClickLeadEffect(state: OneClickLeadState) {
        // Only EMAIL maps to the email-finished screen. Every other lead type is tracked as the
        // request-finished screen.
        trackScreenView(
            if (state.leadType == OCLLeadType.EMAIL) TrackingScreenName.ONE_CLICK_LEAD_EMAIL_FINISHED
            else TrackingScreenName.ONE_CLICK_LEAD_REQUEST_FINISHED
        )
    }

    fun trackSeeMoreListings(screenName: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.ONE_CLICK_LEAD_SEE_MORE_LISTINGS,
                TrackingParameterName.SCREEN to screenName
            ),
        )
    }

    fun trackInteraction(listing: Listing) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.SRP_INTERACTION,
            parameters = mapOf(TrackingParameterName.LISTING to listing),
        )
    }

    /**
     * Sends an email lead off the main thread. The move-in date falls back to the extra-info form
     * when the lead form has none. The message is sent only on this path; requestTour does not
     * send one.
     */
    private fun contactProperty(listing: Listing, message: String) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.LEAD_SUBMIT_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.ONE_CLICK_LEAD_INTERESTED,
                TrackingParameterName.SCREEN to TrackingScreenName.ONE_CLICK_LEAD_EMAIL,
                TrackingParameterName.LISTING to listing,
                TrackingParameterName.LEAD_TYPE to TrackingLeadType.EMAIL
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            val form = leadForm.copy(
                listingId = listing.id,
                moveInDate = leadForm.moveInDate ?: extraInfoForm.value.moveInDate.toKotlinLocalDate(),
                message = message,
            )
            when (val result = leadsUseCase.leadSubmission(form)) {
                is Success -> {
                    // Runs only after a successful submission. The user card is saved before
                    // tracking and before the listing leaves the queue.
                    updateUserCard(listing)
                    trackLeadSubmission(
                        listing = listing,
                        leadType = TrackingLeadType.EMAIL,
                        breadcrumb = breadcrumb,
                        screen = TrackingScreenName.ONE_CLICK_LEAD_EMAIL,
                    )
                    // Once the queue empties, oclLeadType falls back to its EMAIL default.
                    _uiState.update { state ->
                        val listings = state.listings.filter { it != listing }
                        OneClickLeadState.SuccessfulSubmission(
                            listing = state.listing,
                            listings = listings,
                            leadType = oclLeadType(listings),
                        )
                    }
                }
                is Failure -> {
                    // The queue is kept intact so the same listing can be retried. The failure
                    // reason is carried in the state.
                    _uiState.update { state ->
                        OneClickLeadState.ErrorSubmission(
                            listing = state.listing,
                            listings = state.listings,
                            leadType = oclLeadType(state.listings),
                            throwable = result.reason
                        )
                    }
                }
            }
        }
    }


    /**
     * Follows the same path as contactProperty but with tour-request tracking. It runs on
     * viewModelScope's default dispatcher instead of IO.
     */
    private fun requestTour(listing: Listing) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.LEAD_SUBMIT_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.REQUEST_TOUR_ONE_CLICK,
                TrackingParameterName.SCREEN to TrackingScreenName.ONE_CLICK_LEAD_REQUEST,
                TrackingParameterName.LISTING to listing,
                TrackingParameterName.LEAD_TYPE to TrackingLeadType.REQUEST_TOUR,
            )
        )

        viewModelScope.launch {
            val form = leadForm.copy(
                listingId = listing.id,
                moveInDate = leadForm.moveInDate ?: extraInfoForm.value.moveInDate.toKotlinLocalDate(),
            )
            when (val result = leadsUseCase.leadSubmission(form)) {
                is Success -> {
                    updateUserCard(listing)
                    trackLeadSubmission(
                        listing = listing,
                        leadType = TrackingLeadType.REQUEST_TOUR,
                        breadcrumb = breadcrumb,
                        screen = TrackingScreenName.ONE_CLICK_LEAD_REQUEST,
                    )
                    _uiState.update { state ->
                        val listings = state.listings.filter { it != listing }
                        // An empty queue resolves to REQUEST here, so the finished screen matches
                        // the tour flow.
                        OneClickLeadState.SuccessfulSubmission(
                            listing = state.listing,
                            listings = listings,
                            leadType = oclLeadType(listings, OCLLeadType.REQUEST)
                        )
                    }
                }
                is Failure -> {
                    _uiState.update { state ->
                        OneClickLeadState.ErrorSubmission(
                            listing = state.listing,
                            listings = state.listings,
                            leadType = oclLeadType(state.listings),
                            throwable = result.reason
                        )
                    }
                }
            }
        }
    }

    /**
     * A lead type fixed in the constructor always wins. Otherwise an empty queue yields
     * defaultLeadType, and any other queue uses the tour type supported by its first listing.
     * Example: the first listing supports REQUEST, so the result is REQUEST even if later listings
     * support NONE.
     */
    private fun oclLeadType(listings: List<Listing>, defaultLeadType: OCLLeadType = OCLLeadType.EMAIL): OCLLeadType {
        return oclLeadType ?: if (listings.isEmpty()) {
            defaultLeadType
        } else {
            when (leadsUseCase.getSupportedTourType(listings[0])) {
                SupportedTourType.REQUEST -> OCLLeadType.REQUEST
                SupportedTourType.NONE -> OCLLeadType.EMAIL
            }
        }
    }
}
