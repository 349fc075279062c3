/*
 * Sends rental leads, fetches available tour times and books tours through the client, converting
 * domain forms into generated GraphQL inputs. Lead submission first reads the stored campaign so
 * its id can be attached to the input. Boolean results come from each mutation's success flag, and
 * tour times are rebuilt from response strings into java.time values.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.ScheduleTourTime
import com.elvotec.domain.model.TourTimes
import com.elvotec.domain.service.LeadsService
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.toLeadSubmissionInput
import com.elvotec.networking.extensions.toScheduleTourWithLeadInput
import com.elvotec.networking.generated.LeadSubmissionMutation
import com.elvotec.networking.generated.TourScheduleWithLeadMutation
import com.elvotec.networking.generated.TourTimesQuery
import com.elvotec.networking.generated.type.TourType
import com.elvotec.networking.generated.type.LeadSubmissionInput
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.firstOrNull

internal class LeadsServiceImpl(
    private val client: ZutronClient,
    private val storage: LocalStorageService
) : LeadsService {

    override suspend fun leadSubmission(leadForm: LeadForm): Result<RentException, Boolean> {
        // firstOrNull takes only the first emitted campaign, or null if the flow completes empty,
        // so campaign?.id is null when nothing is stored.
        val campaign = storage.campaign.firstOrNull()
        val leadSubmission = leadForm.toLeadSubmissionInput(campaign?.id)
        return submitLead(leadSubmission)
    }

    /**
     * Dates are sent as LocalDate.toString() in yyyy-MM-dd form. Each returned date is cut to its
     * first 10 characters, and each time to 19 characters (yyyy-MM-ddTHH:mm:ss), dropping any zone
     * or fraction suffix before parsing, while the full time string is kept in ScheduleTourTime. A
     * null listing or tourTimes makes the lambda return null, and null times become an empty list.
     */
    override suspend fun tourTimes(
        listingId: String,
        dates: List<LocalDate>,
        tourType: String,
    ): Result<RentException, List<TourTimes>> =
        client.query({ TourTimesQuery(listingId, dates.map { it.toString() }, Optional.present(TourType.safeValueOf(tourType))) }) { data ->
            data.listing?.tourTimes?.map { day ->
                TourTimes(
                    date = LocalDate.parse(day.date.toString().take(10)),
                    times = day.times.orEmpty().map { ScheduleTourTime(it.toString(), LocalDateTime.parse(it.toString().take(19))) },
                )
            }
        }

    override suspend fun scheduleTour(leadForm: LeadForm, time: String, tourType: String): Result<RentException, Boolean> =
        client.mutation({ TourScheduleWithLeadMutation(leadForm.toScheduleTourWithLeadInput(time, TourType.safeValueOf(tourType))) }) {
            // takeIf keeps true and turns false into null, as does a missing tourScheduleWithLead
            // or success field.
            it.tourScheduleWithLead?.success?.takeIf { it }
        }

    /**
     * leadForm is non-null here, so presentIfNotNull always wraps it as Present.
     */
    private suspend fun submitLead(leadForm: LeadSubmissionInput): Result<RentException, Boolean> =
        client.mutation({ LeadSubmissionMutation(Optional.presentIfNotNull(leadForm)) },
            onSuccess = { it.leadSubmission?.success?.takeIf { it } }
        )
}
