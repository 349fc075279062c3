/*
 * Submits a lead and, only after it succeeds, looks up listings similar to the lead's listing and
 * marks each with its locally stored favorite flag. Tour-time lookup and tour booking go straight
 * to the leads service, and a remote configuration flag together with each listing's opt-out
 * decides whether request-a-tour is offered.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.model.TourTimes
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LeadsService
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import java.time.LocalDate

class LeadsUseCase(
    private val leadsService: LeadsService,
    private val listingService: ListingsService,
    private val localStorageService: LocalStorageService,
    private val configuration: Configuration
) {
    /**
     * Read from configuration on every access rather than cached, so a changed flag is seen on the
     * next call.
     */
    val requestTourEnabled: Boolean
        get() = configuration.boolean(key = RemoteConfigurationKeys.REQUEST_TOUR_ENABLED, true)

    /**
     * A failed submission returns its reason and skips the similar-listings lookup. After a
     * successful one, each similar listing gets its favorite flag from local storage, keyed by
     * listing id.
     */
    suspend fun leadSubmission(leadForm: LeadForm): Result<RentException, List<Listing>> {
        return when (val leadSubmission = leadsService.leadSubmission(leadForm)) {
            is Success -> {
                when (val listingResponse =
                    listingService.getSimilarProperties(leadForm.listingId)) {
                    is Success -> Success(listingResponse.value.map { listing ->
                        listing.copy(isFavorite = localStorageService.isFavorite(listing.id))
                    })

                    is Failure -> Success(emptyList()) // a failed similar-properties lookup still counts as a successful submission
                }
            }

            is Failure -> Failure(leadSubmission.reason)
        }
    }

    /** The open tour times of a listing on each of [dates]. */
    suspend fun tourTimes(listingId: String, dates: List<LocalDate>, tourType: String): Result<RentException, List<TourTimes>> =
        leadsService.tourTimes(listingId, dates, tourType)

    /** Books a tour at [time] together with the lead of [leadForm]. */
    suspend fun scheduleTour(leadForm: LeadForm, time: String, tourType: String): Result<RentException, Boolean> =
        leadsService.scheduleTour(leadForm, time, tourType)

    /**
     * Example: flag on and listing not opted out gives REQUEST; flag off, or listing opted out,
     * gives NONE.
     */
    fun getSupportedTourType(listing: Listing): SupportedTourType =
        if (requestTourEnabled && !listing.requestTourOptOut) SupportedTourType.REQUEST
        else SupportedTourType.NONE
}
