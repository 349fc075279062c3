/*
 * Navigation route strings for the tour-request screens, with one singleton object per
 * destination.
 */
package com.elvotec.leads.requesttour.ui

sealed class RequestTourScreen(val route: String) {
    data object ContactInfo : RequestTourScreen("contact_info_screen")
    data object DateTime : RequestTourScreen("date_time_screen")
    data object IncomeQualify : RequestTourScreen("income_qualify")
    data object Questions : RequestTourScreen("questions_screen")
}
