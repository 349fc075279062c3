/*
 * Keeps only office-hour entries whose day names a weekday in the default locale and whose times
 * are valid, then renders one day's time ranges as newline-joined text.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.OfficeHour
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

open class OfficeHoursBase(listOfficeHour: List<OfficeHour>) {

  val daysOfWeek = DayOfWeek.values().map {
    it.getDisplayName(TextStyle.FULL, Locale.getDefault()) 
  }
  /**
   * Must stay below daysOfWeek, because properties initialize in order and the filter reads that
   * list.
   */
  val validOfficeHours = validOfficeHours(listOfficeHour)

  fun timeFrameMessage(day: String): String? {
    // Only the first matching entry is used, and no match yields null.
    val officeHour = validOfficeHours.firstOrNull {
      it.day.equals(day, true)
    }
    return officeHour?.times?.joinToString("\n") { time ->
      val open = time.open.orEmpty()
      val close = time.close.orEmpty()
      val comment = time.comment?.let { "\n$it" } ?: ""

      // Open 09:00, close 17:00 and comment Lunch give 09:00 - 17:00, then Lunch on its own line.
      String.format("%1s - %2s%3s", open, close, comment)
    }
  }

  // Keeps entries whose day matches a localized weekday name and that have valid times.
  private fun validOfficeHours(listOfficeHour: List<OfficeHour>): List<OfficeHour> =
      listOfficeHour.filter {
        daysOfWeek.any { day -> day.equals(it.day, true) } && it.hasValidTimes()
      }
}
