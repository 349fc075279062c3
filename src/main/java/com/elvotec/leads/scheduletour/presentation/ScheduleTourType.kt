package com.elvotec.leads.scheduletour.presentation

import androidx.annotation.StringRes
import com.elvotec.R

/**
 * The kinds of tour that can be booked; [rawValue] is the server's name for each.
 */
enum class ScheduleTourType(
    val rawValue: String,
    @param:StringRes val titleRes: Int,
    @param:StringRes val descriptionRes: Int,
) {
    /**
     * rawValue goes to the server both for the times and for the booking, so it must not change
     * even if a constant is renamed.
     */
    IN_PERSON("IN_PERSON", R.string.schedule_tour_in_person, R.string.schedule_tour_in_person_description),
    SELF_GUIDED("SELF_GUIDED", R.string.schedule_tour_self_guided, R.string.schedule_tour_self_guided_description),
    VIDEO_CALL("VIDEO_CALL", R.string.schedule_tour_video_call, R.string.schedule_tour_video_call_description),
}

/** One tour type card: its type and whether the listing offers it. */
data class ScheduleTourTypeSelector(
    val scheduleTourType: ScheduleTourType,
    val enabled: Boolean,
)
