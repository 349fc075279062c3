package com.elvotec.pdp.presentation.features

import android.os.Parcelable
import com.elvotec.domain.model.OfficeHour
import com.elvotec.domain.model.Time
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * The office hours of a listing as the section shows them: one row a given day and a header that
 * tells when the office is open next.
 */
class OfficeHoursData(val listOfficeHour: List<OfficeHour>) : OfficeHoursBase(listOfficeHour) {

    val showOfficeHoursSection: Boolean
        get() = validOfficeHours.isNotEmpty()

    fun getOfficeHourMessage(officeHour: OfficeHour): String? = timeFrameMessage(officeHour.day)

    /**
     * Open today until the last closing time of today; else the next day of the week that has
     * hours; else no known opening.
     */
    fun officeHoursHeaderDetail(today: LocalDate = LocalDate.now()): OfficeHoursHeaderDetails {
        // Keys are lowercase full weekday names in the device's locale, e.g. "monday" in English.
        // Stored day names in another language never match.
        val byDay = validOfficeHours.associateBy { it.day.lowercase(Locale.getDefault()) }
        (0L..6L).forEach { offset ->
            val day = today.plusDays(offset).dayOfWeek
                .getDisplayName(TextStyle.FULL, Locale.getDefault())
                .lowercase(Locale.getDefault())
            // Offsets 0 to 6 cover one week from today. With hours only on Monday and today
            // Friday, offsets 0 to 2 miss and offset 3 returns ClosedToday for Monday.
            byDay[day]?.let { officeHour ->
                return if (offset == 0L) {
                    // The header shows the closing of the last time span of today.
                    OfficeHoursHeaderDetails.OpenToday(officeHour.times.last())
                } else {
                    OfficeHoursHeaderDetails.ClosedToday(officeHour)
                }
            }
        }
        // No day of the coming week matched any stored day.
        return OfficeHoursHeaderDetails.Exception
    }
}

/**
 * Parcelable so the header can be kept in saved state or passed through intents.
 */
sealed class OfficeHoursHeaderDetails : Parcelable {
    @Parcelize
    data class OpenToday(val time: Time) : OfficeHoursHeaderDetails()
    @Parcelize
    data class ClosedToday(val officeHour: OfficeHour) : OfficeHoursHeaderDetails()
    @Parcelize
    data object Exception : OfficeHoursHeaderDetails()
}

/**
 * A day counts when it has at least one time with an opening or closing hour.
 */
internal fun OfficeHour.hasValidTimes(): Boolean =
    times.any { !it.open.isNullOrBlank() || !it.close.isNullOrBlank() }
