package com.elvotec.leads.requesttour.presentation

/**
 * Number of days, counted from today, in which tours can be chosen.
 */
private const val DAYS_TOURS_AVAILABLE: Int = 14
