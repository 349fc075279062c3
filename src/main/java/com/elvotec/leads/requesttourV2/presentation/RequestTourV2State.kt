package com.elvotec.leads.requesttourV2.presentation

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.presentation.RequestATourDay

/**
 * Where the tour request of the second flow stands: nothing sent, sending, sent (with the similar
 * listings for the one-click lead step) or failed.
 */
sealed class RequestTourV2State {
    data object Idle : RequestTourV2State()
    data object RequestingTour : RequestTourV2State()

    /**
     * Success carries the sent lead form and the similar listings for the one-click step.
     * selectedDate may be null.
     */
    data class Success(
        val leadForm: LeadForm,
        val selectedListing: Listing,
        val similarListings: List<Listing>,
        val selectedDate: RequestATourDay?,
    ) : RequestTourV2State()

    /**
     * The failure is kept whole, not just its message.
     */
    data class Error(val error: Failure<Throwable>) : RequestTourV2State()
}
