/*
 * Turns an incoming deeplink Uri, optionally paired with a push notification, into one
 * DeeplinkState that the screen observes. The state starts as Loading. On creation a single
 * coroutine loads the user, picks one branch (nothing to open, listing page, saved searches, web
 * link or location search) and writes the Loaded result. Only then does it record campaign data,
 * the push-opened event and the tracking tab, so the push event can read the resolved listing.
 * Failures fall back to an empty Loaded state, and only malformed URLs and leftover URL segments
 * are tracked as exceptions.
 */
package com.elvotec.launcher.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.domain.model.Campaign
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingActiveTab
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.DeeplinkUseCase
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeeplinkViewModel(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val trackingUseCase: TrackingUseCase,
    private val userUseCase: UserUseCase,
    private val locationUseCase: LocationUseCase,
    private val searchUseCase: SearchUseCase,
    private val deeplinkUrl: Uri,
    private val notificationMessage: RentNotification?,
) : ViewModel() {
    private val _deeplinkState: MutableStateFlow<DeeplinkState> =
        MutableStateFlow(DeeplinkState.Loading)
    val deeplinkState: StateFlow<DeeplinkState> = _deeplinkState

    /**
     * Computed once at construction from the URL and the notification's listing id, and reused by
     * setDeeplinkTrackingTab.
     */
    val isPDP = deeplinkUseCase.isListingUrl(deeplinkUrl, notificationMessage?.listingId)

    init {
        viewModelScope.launch {
            userUseCase.loadUser()
            _deeplinkState.update {
                when {
                    // The branch order matters: an empty Uri with no listing id ends here with a
                    // bare Loaded, while an empty Uri with a notification listing id still reaches
                    // the listing branch through isPDP.
                    deeplinkUrl.isEmpty() && notificationMessage?.listingId.isNullOrBlank() -> DeeplinkState.Loaded()
                    isPDP -> processListingDeeplink()
                    isSavedSearch() -> DeeplinkState.Loaded(section = SAVED_SEARCHES_DEEPLINK)
                    deeplinkUseCase.isWebDeeplink(deeplinkUrl) -> DeeplinkState.Loaded(uri = deeplinkUrl)
                    else -> processLocationDeeplink()
                }
            }
            // These run after the state update, so trackNotificationOpened can read the listing
            // from the resolved state.
            trackCampaign()
            trackNotificationOpened()
            setDeeplinkTrackingTab()
        }
    }

    /**
     * Read on every access, so it is true only while no location is stored.
     */
    val showOnboarding get() = locationUseCase.location.value == null

    fun isSavedSearch(): Boolean =
        deeplinkUseCase.isSaveSearchDeeplink(deeplinkUrl)

    private suspend fun processListingDeeplink(): DeeplinkState.Loaded =
        when (val result = deeplinkUseCase.processListingDeeplink(deeplinkUrl, notificationMessage?.listingId)) {
            is Success -> DeeplinkState.Loaded(listing = result.value.listing)
            is Failure -> {
                // A failed lookup still produces Loaded so the screen leaves Loading, and
                // trackUnHandledUri reports only malformed URLs.
                DeeplinkState.Loaded().also {
                    trackUnHandledUri(result.reason)
                }
            }
        }

    private suspend fun processLocationDeeplink(): DeeplinkState.Loaded =
        when (val result = deeplinkUseCase.processLocationDeeplink(deeplinkUrl)) {
            is Success -> {
                // Leftover segments are reported even when parsing succeeded.
                checkUnparsedUriSegments(result.value.unparsedUriSegments)

                // A listing found directly takes priority, and filters and sort are stored through
                // searchUseCase only when there is none.
                if (result.value.listing != null) {
                    DeeplinkState.Loaded(listing = result.value.listing)
                } else {
                    searchUseCase.storeFilters(result.value.filters)
                    result.value.sort?.let { searchUseCase.storeSort(it) }

                    DeeplinkState.Loaded(
                        listingsItems = result.value.listingsResponse
                    )
                }
            }

            is Failure -> {
                // The reason is checked with a safe cast, so failures that are not RentException
                // are not tracked.
                DeeplinkState.Loaded().also {
                    (result.reason as? RentException)?.also { trackUnHandledUri(it) }
                }
            }
        }

    private fun checkUnparsedUriSegments(unparsedUriSegments: String?) {
        // Null, empty or whitespace-only values are skipped.
        unparsedUriSegments.takeIf { !it.isNullOrBlank() }?.also {
            trackingUseCase.trackException(
                Throwable("Deeplink error parsing url components: $it. From original url: $deeplinkUrl")
            )
        }
    }

    private fun trackUnHandledUri(exception: RentException) {
        // Any other DeeplinkError value is not tracked.
        if (exception.error == DeeplinkError.MALFORMED_URL) {
            trackingUseCase.trackException(
                Throwable("Deeplink error parsing $deeplinkUrl. Reason: $exception")
            )
        }
    }

    private fun trackCampaign() {
        // Precedence is the notification's id, then WT.mc_id, then utm_campaign, so a URL with
        // both query parameters and no notification uses WT.mc_id. The name comes only from the
        // notification.
        val campaignId = notificationMessage?.campaignId
            ?: deeplinkUrl.getQueryParameter("WT.mc_id")
            ?: deeplinkUrl.getQueryParameter("utm_campaign")

        val campaignChannel = notificationMessage?.campaignChannel ?: deeplinkUrl.getQueryParameter("utm_medium")
        val campaignName = notificationMessage?.campaignName

        deeplinkUseCase.setCampaign(
            Campaign(
                id = campaignId,
                channel = campaignChannel,
                name = campaignName,
            )
        )
    }

    private fun setDeeplinkTrackingTab() {
        // Only listing deeplinks set the active tab.
        if (isPDP) {
            trackingUseCase.setGlobalParameter(
                TrackingParameterName.ACTIVE_TAB,
                TrackingActiveTab.DEEPLINK.rawValue,
            )
        }
    }

    private suspend fun trackNotificationOpened() {
        // Without a notification nothing is sent, so plain URL opens emit no push event.
        notificationMessage?.also { notification ->
            val properties = buildMap {
                // The notification's own listing id wins, otherwise the one from the resolved
                // Loaded state is used.
                val listingId =
                    notification.listingId ?: (deeplinkState.value as? DeeplinkState.Loaded)?.listing?.id

                listingId?.also { put(TrackingParameterName.LISTING_ID, it) }
                // Reads the campaign after trackCampaign has passed it to setCampaign.
                deeplinkUseCase.campaign.first()?.also { campaign ->
                    campaign.id?.also { put(TrackingParameterName.CAMPAIGN_ID, it) }
                    campaign.channel?.also { put(TrackingParameterName.CAMPAIGN_CHANNEL, it) }
                    campaign.name?.also { put(TrackingParameterName.CAMPAIGN_NAME, it) }
                }
                userUseCase.zid.first()?.also { put(TrackingParameterName.ZUTRON_ID, it) }

                notification.iterable?.messageId?.also { put(TrackingParameterName.MESSAGE_ID, it) }
                notification.iterable?.templateId?.also { put(TrackingParameterName.TEMPLATE_ID, it) }
            }
            // An empty property map is sent as null.
            trackingUseCase.trackEvent(TrackingEvent.PUSH_OPENED, properties.ifEmpty { null })
        }
    }
}
