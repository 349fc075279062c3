package com.elvotec.domain.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * One open tour time; [id] is the time as the server sent it, and is what a schedule request
 * names.
 */
data class ScheduleTourTime(
    val id: String,
    val dateTime: LocalDateTime,
) {
    /** The time of day as shown on its button, e.g. "9:00 AM". */
    override fun toString(): String = dateTime.format(DateTimeFormatter.ofPattern("h:mm a"))
}
