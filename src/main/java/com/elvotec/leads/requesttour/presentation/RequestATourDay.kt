/*
 * Pairs a tour date with an optional time slot, which is null when none is set.
 */
package com.elvotec.leads.requesttour.presentation

import java.time.LocalDateTime

data class RequestATourDay(
    var date: LocalDateTime,
    var timeSlot: RequestATourTimeSlot? = null,
)
