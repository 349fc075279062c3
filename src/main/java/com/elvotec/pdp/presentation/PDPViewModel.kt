/*
 * Runs the details page of one listing and is the one place the page's UI reads state from and
 * sends actions to. On creation it sets the listing as tracking context and starts loading.
 * Loading first fetches the phone, then turns each detail result into a `PDPState` holding a
 * `PDPDetails` built with the current remote-configuration flags. Favorites, calls to action,
 * click tracking and similar-listing impressions are served on demand. Per-section time spent is
 * kept in one tracker per feature type, driven by the clear, visibility, expand, pause and track
 * calls below.
 */
package com.elvotec.pdp.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.R
import com.elvotec.base.foundation.optimizely.mapping.CTAConfiguration
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ListingImpressionTracker
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Phone
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.legal.LegalUrls
import com.elvotec.main.legal.LegalUrlsUseCase
import com.elvotec.pdp.presentation.features.FeatureTimeSpent
import com.elvotec.pdp.presentation.features.PDPFeatureType
import com.elvotec.pdp.ui.CTAActionsPDP
import com.elvotec.pdp.ui.CTASection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The remote inline-contact-form value counts as enabled only when it equals the inline version.
 * The card version is passed to `configuration.long` as its fallback.
 */
private const val INLINE_CONTACT_FORM_VERSION: Long = 1L
private const val CONTACT_PROPERTY_CARD_FORM_VERSION: Long = 0L

/**
 * The property details page of one listing: its details from the server, the favorite state, the
 * calls, the calls to action of each section and the tracking of the page.
 */
class PDPViewModel(
    val listing: Listing?,
    override val listingsUseCase: ListingsUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val trackingUseCase: TrackingUseCase,
    override val configuration: Configuration,
    override val leadsUseCase: LeadsUseCase,
    override val userUseCase: UserUseCase,
    override val persistenceUseCase: PersistenceUseCase,
    override val advertisementStore: AdvertisementStore,
    legalUrlsUseCase: LegalUrlsUseCase,
) : ViewModel(),
    FavoritingViewModel,
    PhoneCallingViewModel,
    SharingViewModel,
    ScreenTrackingViewModel,
    LeadsBaseViewModel {

    override val favoritesErrorState = MutableStateFlow(FavoritesError())
    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    /**
     * Read once at construction, and false when there is no listing. Afterwards only
     * `toggleFavorite` refreshes it.
     */
    private val _isFavorite =
        MutableStateFlow(listing?.let { favoritesUseCase.isFavorite(it.id) } ?: false)
    val isFavorite: StateFlow<Boolean> = _isFavorite.asStateFlow()

    private val _pdpState = MutableStateFlow<PDPState>(PDPState.Loading)
    val pdpState: StateFlow<PDPState> = _pdpState.asStateFlow()

    /**
     * Null emissions are dropped. Collection starts at once, and readers see an empty
     * `LegalUrls()` until the first non-null value arrives.
     */
    val legalUrls: StateFlow<LegalUrls> = legalUrlsUseCase()
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, LegalUrls())

    /**
     * Holds `Phone()` until the load coroutine fetches the real one, so `getPhone` returns that
     * empty value before then.
     */
    private var phone = Phone()

    private val impressionTracker = ListingImpressionTracker(trackingUseCase)

    /**
     * Holds one tracker for every `PDPFeatureType` entry, all running in `viewModelScope` and
     * sharing the tracking use case.
     */
    private val featuresTimeSpent: Map<PDPFeatureType, FeatureTimeSpent> =
        PDPFeatureType.entries.associateWith { FeatureTimeSpent(viewModelScope, it, trackingUseCase) }

    //region Configuration
    val shouldShowAddress: Boolean = true

    val streetViewEnabled: MutableState<Boolean> = mutableStateOf(false)

    /**
     * These getters read the remote configuration on every access, so a changed remote value is
     * seen on the next read.
     */
    val isUnitDataOnFPModalEnabled: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.UNIT_DATA_ON_FP_MODAL)

    val showTCRCalculator: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.RENTAL_COST_AND_FEES_CALCULATOR)

    val isInlineCtaEnabled: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.INLINE_CTA_ENABLED)

    val isLargeFloorPlanImagesEnabled: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.LARGE_FP_IMAGES)

    /**
     * For example, a remote value of 1 gives true. A value of 0 or 2, or a missing key that falls
     * back to 0, gives false.
     */
    private val isInlineContactFormEnabled: Boolean
        get() = configuration.long(
            RemoteConfigurationKeys.INLINE_CONTACT_FORM,
            CONTACT_PROPERTY_CARD_FORM_VERSION
        ) == INLINE_CONTACT_FORM_VERSION
    //endregion

    init {
        // Without a listing, no context is set and nothing loads, so `pdpState` stays `Loading`.
        listing?.let {
            trackingUseCase.setContextParameter(TrackingParameterName.LISTING, it)
            loadListingDetails(it.id)
        }
    }

    /**
     * Loads the details of the listing; every result of the service replaces the state, a failure
     * shows the error.
     */
    fun loadListingDetails(listingId: String) {
        // The summary and the phone always come from the constructor's listing. Only the detail
        // request uses `listingId`.
        val listing = listing ?: return
        // Each reload shows loading again before any result arrives.
        _pdpState.value = PDPState.Loading
        viewModelScope.launch {
            // Waits for the first campaign channel and fetches the phone before collecting
            // details. That way the `phone` passed to every `PDPDetails` below is already set.
            phone = listingsUseCase.getListingPhoneNumber(
                listing,
                advertisementStore.getUserCampaignChannel().first()
            )
            // Every emission replaces the state, and the configuration flags are read again for
            // each one. A later emission can therefore carry different flags.
            listingsUseCase.getListingDetail(listingId).collect { result ->
                _pdpState.value = when (result) {
                    is Success -> PDPState.Loaded(
                        PDPDetails(
                            listingDetail = result.value,
                            listingSummary = listing,
                            isReportListingEnabled =
                                configuration.boolean(RemoteConfigurationKeys.REPORT_A_LISTING_ENABLED),
                            isEmailFormEnabled = isEmailFormEnabled,
                            showCallButton = shouldShowCallButton(listing),
                            isTouringEnabled =
                                leadsUseCase.getSupportedTourType(listing) == SupportedTourType.REQUEST,
                            popularRentalsThreshold =
                                configuration.long(RemoteConfigurationKeys.POPULAR_RENTALS_THRESHOLD),
                            isTCREnabled =
                                configuration.boolean(RemoteConfigurationKeys.TOTAL_COST_RENTING_ENABLED),
                            filters = listingsUseCase.filters.value,
                            phone = phone,
                            isInlineContactFormEnabled = isInlineContactFormEnabled,
                            showTCRCalculator = showTCRCalculator,
                        )
                    )

                    is Failure -> {
                        // The failure is reported to `trackException` first, then replaced by the
                        // plain error state, which carries no reason.
                        trackException(result.reason)
                        PDPState.Error
                    }
                }
            }
        }
    }

    fun getPhone(): Phone = phone

    fun toggleFavorite() {
        val listing = listing ?: return
        viewModelScope.launch {
            toggleFavoriteAsync(listing)
            // Re-reads the stored favorite instead of flipping the flag, so the UI follows
            // whatever the toggle actually saved.
            _isFavorite.value = favoritesUseCase.isFavorite(listing.id)
        }
    }

    fun saveListingSeen(listingId: String) {
        // Fire and forget: the caller gets no result or error.
        viewModelScope.launch { listingsUseCase.saveListingSeen(listingId) }
    }

    /**
     * Records the call of a listing: the click always, and the lead when a call was placed.
     */
    fun onListingCalled(
        listing: Listing,
        clickType: TrackingClickType,
        breadcrumb: TrackingBreadcrumb,
        screen: TrackingScreenName,
        originatingScreen: TrackingScreenName?,
        called: Boolean,
    ) {
        viewModelScope.launch {
            trackListingCalled(
                listing = listing,
                clickType = clickType,
                breadcrumb = breadcrumb,
                screen = screen,
                originatingScreen = originatingScreen,
                trackLead = called,
            )
        }
    }

    /**
     * The calls to action of one section of the page: e-mail when the form is on, then either a
     * tour request or a call, with the titles and icons of the remote configuration.
     */
    fun getCTAsForPDPSection(
        section: CTASection,
        listing: Listing,
        context: Context,
        ctaActions: CTAActionsPDP,
    ): Map<CTAType, CTAData> = linkedMapOf<CTAType, CTAData>().apply {
        // This value is null when the remote configuration yields nothing. Email and phone then
        // fall back to their defaults independently.
        val ctaConfiguration = configuration.fromJson(
            RemoteConfigurationKeys.LEADS_CTA_CONFIGURATION,
            CTAConfiguration::class.java
        )
        val email = ctaConfiguration?.email ?: CTAConfiguration.getDefaultEmail(context)
        // Inside this method, the local `phone` shadows the listing's phone field. It is the call
        // CTA's configuration, not a number.
        val phone = ctaConfiguration?.phone ?: CTAConfiguration.getDefaultPhone(context)
        // In the footer, a `footerEnabled` of null still counts as enabled. Only an explicit false
        // hides a CTA there.
        val isFooter = section == CTASection.FOOTER

        // No email CTA is added when the page supplies no contact action.
        ctaActions.onContactPropertyClick?.let { contact ->
            if (email.isVisible() && (!isFooter || email.footerEnabled != false)) {
                // The map is a `LinkedHashMap`, so callers see the email entry before the tour or
                // call entry.
                put(
                    CTAType.EMAIL,
                    CTAData(
                        title = email.getSafeLongTitle().orEmpty(),
                        action = { clickType, breadcrumb ->
                            contact(clickType ?: defaultClickType, breadcrumb ?: defaultBreadcrumb)
                        },
                        iconRes = email.getSafeLongImage()?.let { context.drawableId(it) },
                    )
                )
            }
        }
        // A supported tour request takes the place of the call CTA, so at most one of the two is
        // added.
        when (leadsUseCase.getSupportedTourType(listing)) {
            SupportedTourType.REQUEST -> put(
                CTAType.REQUEST_TOUR,
                CTAData(
                    title = requestTourLabel(context),
                    action = { clickType, breadcrumb ->
                        ctaActions.onRequestTourClick(
                            clickType ?: defaultClickType,
                            breadcrumb ?: defaultBreadcrumb
                        )
                    },
                )
            )

            // A call needs the listing-level call permission, a visible phone configuration, and
            // the footer rule above.
            SupportedTourType.NONE -> if (shouldShowCallButton(listing) && phone.isVisible() &&
                (!isFooter || phone.footerEnabled != false)
            ) {
                put(
                    CTAType.CALL,
                    CTAData(
                        title = phone.getSafeLongTitle().orEmpty(),
                        asyncAction = { clickType, breadcrumb ->
                            ctaActions.onCallClick(
                                clickType ?: defaultClickType,
                                breadcrumb ?: defaultBreadcrumb
                            )
                        },
                        iconRes = phone.getSafeLongImage()?.let { context.drawableId(it) },
                    )
                )
            }
        }
    }

    /** The page's sticky footer, for a call to action clicked without its own tracking. */
    private val defaultClickType = TrackingClickType.STICKY_FOOTER
    private val defaultBreadcrumb = TrackingBreadcrumb.PDP_STICKY_FOOTER

    /**
     * `getIdentifier` returns 0 for an unknown drawable name. That 0 becomes null, and the CTA
     * then has no icon.
     */
    private fun Context.drawableId(name: String): Int? =
        resources.getIdentifier(name, "drawable", packageName).takeIf { it != 0 }

    //region Tracking
    fun trackSectionExpand(section: TrackingClickType, expanded: Boolean) {
        // An expanded section is sent as `OPEN` and a collapsed one as `CLOSE`, both on the PDP
        // screen.
        trackButtonClick(
            TrackingScreenName.PDP,
            section,
            if (expanded) TrackingClickSubType.OPEN else TrackingClickSubType.CLOSE
        )
    }

    fun trackFloorPlanClicked(unit: FloorPlanUnit?, clickText: String?) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            buildMap {
                put(TrackingParameterName.SCREEN, TrackingScreenName.PDP)
                // A null unit means the whole floor plan was clicked. Any unit switches the click
                // type to the unit variant.
                put(
                    TrackingParameterName.CLICK_TYPE,
                    if (unit == null) TrackingClickType.PDP_FLOOR_PLAN else TrackingClickType.PDP_FLOOR_PLAN_UNIT
                )
                // The click text key is left out entirely when the text is null.
                clickText?.let { put(TrackingParameterName.CLICK_TEXT, it) }
            }
        )
    }

    fun trackFloorPlanUnitExpanded(expanded: Boolean, clickText: String) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                TrackingParameterName.SCREEN to TrackingScreenName.PDP,
                TrackingParameterName.CLICK_TYPE to TrackingClickType.PDP_FLOOR_PLAN_UNIT,
                TrackingParameterName.CLICK_SUB_TYPE to
                    if (expanded) TrackingClickSubType.OPEN else TrackingClickSubType.CLOSE,
                TrackingParameterName.CLICK_TEXT to clickText,
            )
        )
    }

    fun trackThreeDToursClicked(
        listing: Listing,
        clickType: TrackingClickType?,
        screenName: TrackingScreenName?,
        originatingScreen: TrackingScreenName,
    ) {
        trackingUseCase.trackEvent(
            TrackingEvent.MEDIA_CLICK,
            buildMap {
                put(TrackingParameterName.LISTING, listing)
                // Optional click type and screen are omitted when null. The listing and
                // originating screen are always sent.
                clickType?.let { put(TrackingParameterName.CLICK_TYPE, it) }
                screenName?.let { put(TrackingParameterName.SCREEN, it) }
                put(TrackingParameterName.ORIGINATING_SCREEN, originatingScreen)
            }
        )
    }

    /** Impressions of the similar listings shown on the page, each listing once. */
    fun updateItemsOnScreen(items: List<Any>) {
        impressionTracker.processOnScreenItems(items)
    }
    //endregion

    //region Time spent on each section
    fun initTimeSpentTracking() {
        // Resets every section's tracker. Call it when the page starts, before visibility updates.
        featuresTimeSpent.values.forEach { it.clear() }
    }

    fun updateVisibleFeatures(visible: List<PDPFeatureType>) {
        // Updates every tracker on each call, so any type missing from `visible` is marked hidden.
        // For example, `[A]` sets A visible and all others hidden.
        featuresTimeSpent.forEach { (type, timeSpent) -> timeSpent.setVisible(type in visible) }
    }

    fun updateFeatureExpanded(type: PDPFeatureType, expanded: Boolean) {
        // Every feature type has an entry, so the null-safe call only guards the map lookup.
        featuresTimeSpent[type]?.setExpanded(expanded)
    }

    fun pauseFeaturesTracking() {
        // Applies to all trackers at once, for example while the page is in the background.
        featuresTimeSpent.values.forEach { it.pause() }
    }

    fun unpauseFeaturesTracking() {
        featuresTimeSpent.values.forEach { it.unpause() }
    }

    fun trackFeaturesTimeSpent() {
        // Sends each tracker's accumulated time, one event source per feature type.
        featuresTimeSpent.values.forEach { it.track() }
    }
    //endregion
}
