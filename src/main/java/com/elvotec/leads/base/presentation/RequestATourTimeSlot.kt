/*
 * Selectable tour time slots, each pairing a display string resource with an hour value, where
 * ANY_TIME carries hour 0.
 */
package com.elvotec.leads.base.presentation

import com.elvotec.R

enum class RequestATourTimeSlot(val displayTextRes: Int, val hour: Int) {
    ANY_TIME(R.string.any_time, 0),
    MORNING(R.string.morning, 9),
    AFTERNOON(R.string.afternoon, 14)
}
