package com.elvotec.leads.scheduletour.presentation

import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.TourTimes

/** One page of days with their open tour times, and whether pages lie before and after it. */
data class TourTimePage(
    val tourTimes: List<TourTimes>,
    val havePrevious: Boolean,
    val haveNext: Boolean,
)

/**
 * Loading of the tour times: the first page, an empty or failed first page, or a shown page
 * (loaded, loading the next one, or failing to). [Loaded.noMoreError] tells that the days after
 * the page hold no more times.
 */
sealed class ScheduleTourTimesState {
    data object Idle : ScheduleTourTimesState()
    data object Loading : ScheduleTourTimesState()
    /**
     * Empty happens only when a first page, with none shown yet, comes back without times.
     */
    data object Empty : ScheduleTourTimesState()
    data class Error(val error: RentError) : ScheduleTourTimesState()
    /**
     * noMoreError keeps the shown page when the page after it has no times at all.
     */
    data class Loaded(val page: TourTimePage, val noMoreError: Boolean = false) : ScheduleTourTimesState()
    /**
     * While loading or failing, the current page stays in view.
     */
    data class LoadingMore(val page: TourTimePage) : ScheduleTourTimesState()
    data class ErrorLoadingMore(val page: TourTimePage) : ScheduleTourTimesState()
}
