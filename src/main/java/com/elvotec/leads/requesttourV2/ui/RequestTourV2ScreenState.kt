/*
 * Defines the fixed set of screens in the tour-request flow, each carrying a constant route string
 * that identifies it as a navigation destination.
 */
package com.elvotec.leads.requesttourV2.ui

sealed class RequestTourV2ScreenState(val route: String) {
    data object RequestTourV2 : RequestTourV2ScreenState(
        route = "request_tour_screen"
    )
    data object IncomeQualify : RequestTourV2ScreenState(
        route = "income_qualify"
    )
    data object Questions : RequestTourV2ScreenState(
        route = "questions_screen"
    )
}
