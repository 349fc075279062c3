/*
 * Tour date-time pattern, in a file compiled to the ToursViewModelKt JVM class.
 */
@file:JvmName("ToursViewModelKt")

package com.elvotec.leads.base.presentation

const val TOUR_DATE_TIME_FORMATTER = "yyyy-MM-dd'T'HH:mm:ss"
