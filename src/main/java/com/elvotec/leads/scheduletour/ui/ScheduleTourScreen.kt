package com.elvotec.leads.scheduletour.ui

/**
 * The steps of the tour booking flow, each a destination route.
 */
sealed class ScheduleTourScreen(val route: String) {
    /**
     * Each route string must stay unique among the steps, because navigation tells destinations
     * apart by it.
     */
    data object TourType : ScheduleTourScreen("schedule_tour_type")
    data object TourTime : ScheduleTourScreen("schedule_tour_time")
    data object ContactInfo : ScheduleTourScreen("schedule_tour_contact_info")
    data object Success : ScheduleTourScreen("schedule_tour_success")
}

/** Callbacks of the tour time step. */
data class TourTimesActions(
    val onTourTimeSelected: (String) -> Unit,
    val onTryAgain: (fromEmpty: Boolean) -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
)
