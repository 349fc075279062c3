package com.elvotec.domain.service

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.TourTimes
import java.time.LocalDate

/**
 * Leads and tour bookings for a listing. The same raw tourType value goes to tourTimes and
 * scheduleTour, and every failure is a RentException.
 */
interface LeadsService {
    /** Sends the lead to the property; true when the server accepted it. */
    suspend fun leadSubmission(leadForm: LeadForm): Result<RentException, Boolean>

    /** The open tour times of a listing on each of [dates]; [tourType] is a tour type's raw value. */
    suspend fun tourTimes(listingId: String, dates: List<LocalDate>, tourType: String): Result<RentException, List<TourTimes>>

    /** Books the tour at [time] (a time from [tourTimes]) and sends the lead's contact details with it. */
    suspend fun scheduleTour(leadForm: LeadForm, time: String, tourType: String): Result<RentException, Boolean>
}
