/*
 * Tracks one submission: requestTour moves it to Loading, then to one of the two result states.
 */
package com.elvotec.leads.requesttour.presentation

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.presentation.RequestATourDay

/**
 * Represents the state of the request tour screen state.
 */
sealed class RequestTourState {
    /**
     * Also the state resetState returns to once a result has been handled.
     */
    data object Idle : RequestTourState()

    data object Loading : RequestTourState()

    /**
     * Holds the failed result of leadSubmission as it came back.
     */
    data class RequestFailed(val error: Failure<Throwable>) : RequestTourState()

    data class RequestedSuccessfully(
        val leadForm: LeadForm,
        val listing: Listing,
        val similarListings: List<Listing>,
        val selectedDays: List<RequestATourDay>,
    ) : RequestTourState()
}
