package com.elvotec.leads.email.ui

/**
 * The routes used to navigate within the email module
 */
sealed class ContactPropertyScreen(val route: String) {
    /** Route to the contact property form screen */
    data object Form : ContactPropertyScreen("contact_property_form_screen")

    /** Route to the income qualify screen */
    data object IncomeQualify : ContactPropertyScreen("income_qualify")
}
