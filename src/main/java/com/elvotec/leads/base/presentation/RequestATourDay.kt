/*
 * A single requested tour day, with an optional preferred time slot.
 */
package com.elvotec.leads.base.presentation

import java.time.LocalDateTime

data class RequestATourDay(
    var date: LocalDateTime,
    var timeSlot: RequestATourTimeSlot? = null
)
