package com.elvotec.leads.requesttour.presentation

import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.presentation.RequestATourDay

/**
 * Represents the state of date selection from a user.
 */
sealed class DateSelectionState {
    data object Idle : DateSelectionState()
    /**
     * The selected dates fall outside the days open for tours.
     */
    data object OutOfRange : DateSelectionState()
    /**
     * Holds the listing together with the days the user picked.
     */
    data class Valid(
        val listing: Listing,
        val selectedDays: List<RequestATourDay>,
    ) : DateSelectionState()
}
