/*
 * Shared lead-contact behaviour that a view model gets by implementing this interface and
 * supplying the tracking, leads, configuration, user, persistence and advertisement dependencies.
 * Move-in date helpers choose between a stored future date and a computed default. Remote
 * configuration switches the email form, the request-tour version and its label. The tracking
 * methods build parameters through buildLeadSubmissionParams and send click or lead-submission
 * events, and the suspending ones do this on the IO dispatcher.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import android.content.Context
import com.elvotec.R
import com.elvotec.base.foundation.optimizely.mapping.CTAConfiguration
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Listing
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
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface LeadsBaseViewModel {

    val trackingUseCase: TrackingUseCase
    val leadsUseCase: LeadsUseCase
    val configuration: Configuration
    val userUseCase: UserUseCase
    val persistenceUseCase: PersistenceUseCase
    val advertisementStore: AdvertisementStore

    /**
     * A date is valid only if it is strictly after today, so null, past dates and today itself all
     * give false.
     */
    fun isMoveInDateValid(storedDate: LocalDate? = null): Boolean = storedDate?.isAfter(LocalDate.now()) == true

    // First day of next month, pushed one more month when that is less than two weeks away
    fun getDefaultMoveInDate(): LocalDate {
        var defaultMoveInDate = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        // Worked example: on Jan 20 the candidate Feb 1 is 12 days away, under 14, so Mar 1 is
        // returned; on Jan 10 it is 22 days away and Feb 1 stands.
        if (ChronoUnit.DAYS.between(LocalDate.now(), defaultMoveInDate) < 14) {
            defaultMoveInDate = defaultMoveInDate.plusMonths(1)
        }
        return defaultMoveInDate
    }

    fun validMoveInDate(storedDate: LocalDate? = null): LocalDate {
        // Keeps the caller's date only when it passes isMoveInDateValid; otherwise the Elvis below
        // falls back to the computed default, so the result is never null.
        val validMoveInDate = if (isMoveInDateValid(storedDate)) {
            storedDate
        } else {
            null
        }
        return validMoveInDate ?: getDefaultMoveInDate()
    }

    private fun getCtaConfiguration(): CTAConfiguration? =
        configuration.fromJson(RemoteConfigurationKeys.LEADS_CTA_CONFIGURATION, CTAConfiguration::class.java)

    val isEmailFormEnabled: Boolean
        get() = configuration.boolean(RemoteConfigurationKeys.EMAIL_FORM_ENABLED, true)

    fun showIncomeRestricted(listing: Listing): Boolean =
        listing.isIncomeRestricted && !userUseCase.isIncomeRestrictedViewed(listing.id)

    fun trackListingContactClicked(
        listing: Listing,
        clickType: TrackingClickType,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
    ) {
        val params = buildLeadSubmissionParams(
            listing = listing,
            leadType = TrackingLeadType.EMAIL,
            clickType = clickType,
            screen = screen,
            originatingScreen = originatingScreen
        ).toMutableMap()
        // Sends an EMAIL_CLICK event with lead type EMAIL.
        trackingUseCase.trackEvent(TrackingEvent.EMAIL_CLICK, params)
    }

    suspend fun trackListingCalled(
        listing: Listing,
        clickType: TrackingClickType? = null,
        breadcrumb: TrackingBreadcrumb,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
        trackLead: Boolean,
    ) {
        // Runs on the IO dispatcher, so the advertising-id lookups and the persistence check below
        // do not run on the caller's thread.
        withContext(Dispatchers.IO) {
            val params = buildLeadSubmissionParams(
                listing = listing,
                leadType = TrackingLeadType.PHONE,
                clickType = clickType,
                screen = screen,
                originatingScreen = originatingScreen,
                breadcrumb = breadcrumb
            ).toMutableMap()
            // CALL_CLICK is sent before the advertising ids and LEAD_SENT are written into the
            // same map, so only the later LEAD_SUBMISSION event is sent after they are added.
            trackingUseCase.trackEvent(TrackingEvent.CALL_CLICK, params)
            if (trackLead) {
                // Each id is added only when its lookup returns non-null, so a missing id leaves
                // its key out instead of writing null.
                advertisementStore.getAndroidAdvertisingId()?.let {
                    params[TrackingParameterName.ADVERTISING_ID] = it
                }
                advertisementStore.getAppsFlyerId()?.let {
                    params[TrackingParameterName.APPSFLYER_ID] = it
                }
                // Records whether a lead for this listing was already submitted this month.
                params[TrackingParameterName.LEAD_SENT] = persistenceUseCase.haveLeadSubmissionThisMonth(listingId = listing.id)
                trackingUseCase.trackEvent(TrackingEvent.LEAD_SUBMISSION, params)
            }
        }
    }

    suspend fun trackLeadSubmission(
        listing: Listing? = null,
        leadType: TrackingLeadType,
        clickType: TrackingClickType? = null,
        breadcrumb: TrackingBreadcrumb,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
    ) {
        withContext(Dispatchers.IO) {
            val advertisingId = advertisementStore.getAndroidAdvertisingId()
            val appsFlyerId = advertisementStore.getAppsFlyerId()
            // False when there is no listing or no id, so the persistence lookup only runs for a
            // known listing.
            val leadSent = listing?.id?.let { persistenceUseCase.haveLeadSubmissionThisMonth(listingId = it) } == true
            // Unlike trackListingCalled, the advertising ids and the lead flag are handed to
            // buildLeadSubmissionParams, and the ids are passed even when null.
            val params = buildLeadSubmissionParams(
                listing = listing,
                leadType = leadType,
                clickType = clickType,
                screen = screen,
                originatingScreen = originatingScreen,
                advertisingId = advertisingId,
                appsFlyerId = appsFlyerId,
                leadSent = leadSent,
                breadcrumb = breadcrumb
            )
            trackingUseCase.trackEvent(TrackingEvent.LEAD_SUBMISSION, params)
        }
    }

    val isRequestTourV2: Boolean
        get() = configuration.string(RemoteConfigurationKeys.REQUEST_TOUR_VERSION) == "v2"

    fun requestTourLabel(context: Context): String =
        configuration.string(RemoteConfigurationKeys.REQUEST_TOUR_CTA_LABEL, context.getString(R.string.request_tour))

    fun onRequestTourClicked(
        listing: Listing,
        clickType: TrackingClickType,
        screen: TrackingScreenName? = null,
        originatingScreen: TrackingScreenName? = null,
    ) {
        // Sends a REQUEST_TOUR_CLICK event whose parameters carry the REQUEST_TOUR lead type.
        trackingUseCase.trackEvent(
            TrackingEvent.REQUEST_TOUR_CLICK,
            buildLeadSubmissionParams(
                listing = listing,
                leadType = TrackingLeadType.REQUEST_TOUR,
                clickType = clickType,
                screen = screen,
                originatingScreen = originatingScreen
            ).toMutableMap()
        )
    }
}
