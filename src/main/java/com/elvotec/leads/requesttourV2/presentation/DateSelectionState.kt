/*
 * Models date selection as either nothing chosen yet or a chosen day for a listing.
 */
package com.elvotec.leads.requesttourV2.presentation

import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.presentation.RequestATourDay

sealed class DateSelectionState {
    data object Idle : DateSelectionState()
    data class Valid(val listing: Listing, val selectedDay: RequestATourDay) : DateSelectionState()
}
