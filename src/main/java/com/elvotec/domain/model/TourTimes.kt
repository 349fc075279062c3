package com.elvotec.domain.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The open tour times of one day at a property.
 */
data class TourTimes(
    val date: LocalDate,
    val times: List<ScheduleTourTime>,
) {
    /** Short weekday name, e.g. "Tue". */
    val dayOfWeek: String
        get() = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /** Month and day, e.g. "Mar 5". */
    val dayOfMonth: String
        get() = date.format(DateTimeFormatter.ofPattern("MMM d"))
}
