/*
 * Lists the time-of-day choices for a tour, each carrying a string resource id for its label.
 */
package com.elvotec.leads.requesttour.presentation

import androidx.annotation.StringRes
import com.elvotec.R

enum class RequestATourTimeSlot(
    @param:StringRes val displayTextRes: Int,
) {
    ANY_TIME(R.string.any_time),
    MORNING(R.string.morning),
    AFTERNOON(R.string.afternoon)
}
