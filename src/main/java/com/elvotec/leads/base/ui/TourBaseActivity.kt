/*
 * Builds the text of a tour request from the renter's name, chosen days and note, using the
 * activity's string resources. The message runs, in order: a headline naming the short dates, a
 * bulleted list of days with time slots, a closing prompt, then the renter's note after a "---"
 * line.
 */
package com.elvotec.leads.base.ui

import com.elvotec.R
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.extensions.format
import com.elvotec.leads.base.presentation.RequestATourDay

open class TourBaseActivity : ThemeSettingActivity() {

    fun getRequestTourMessage(
        renterName: String,
        selectedDays: List<RequestATourDay>,
        renterMessage: String
    ): String {
        val wantsToTour =
            resources.getString(R.string.wants_to_tour_on, renterName, getShortDates(selectedDays))
        val availableDates = "%1s\n%2s".format(
            resources.getString(R.string.requested_following),
            getDatesLines(selectedDays)
        )
        return "%1s\n\n%2s\n%3s\n\n---\n\n%4s".format(
            wantsToTour,
            availableDates,
            resources.getString(R.string.respond_to_finalize),
            renterMessage
        )
    }

    private fun getShortDates(selectedDays: List<RequestATourDay>): String {
        // Days are joined with the localized "or", for example "Mon 06/03 or Wed 06/05" for two
        // days.
        return selectedDays.joinToString(
            separator = " ${resources.getString(R.string.or)} ",
        ) {
            it.date.format("E MM/dd")
        }
    }

    private fun getDatesLines(selectedDays: List<RequestATourDay>): String {
        // The prefix starts the first bullet and the separator starts each later one, so two days
        // give "- d1: slot\n- d2: slot\n"; an empty list still gives "- " and a newline.
        return selectedDays.joinToString(
            separator = "\n- ", prefix = "- ", postfix = "\n"
        ) {
            // A day without a time slot shows the R.string.na text.
            val displayTextRes = it.timeSlot?.displayTextRes ?: R.string.na
            "${it.date.format("E MM/dd")}: ${resources.getString(displayTextRes)}"
        }
    }
}
