package com.elvotec.base.foundation.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalUnit

fun LocalDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
fun LocalDate.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))

fun LocalDateTime.toEpochMilli(): Long =
    this.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** The inverse of [toEpochMilli]: these epoch milliseconds as a date-time in the system zone. */
fun Long.asLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

/*
    returns true if the date-time is at or after the start of tomorrow, false if before it or if null
 */
fun isAfterToday(date: Long?): Boolean {
    // Returns false for null because the safe call yields null, which is not equal to false.
    return date?.asLocalDateTime()?.isBefore(LocalDate.now().plusDays(1).atStartOfDay()) == false
}

fun isCurrentOrFutureYear(year: Int): Boolean {
    val currentYear = LocalDate.now().year
    return year >= currentYear
}

fun LocalDate.isToday(): Boolean = atStartOfDay() == (LocalDate.now().atStartOfDay())

fun LocalDateTime.startOfDay(): LocalDateTime {

    return this
        .withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
}

/**
 * Targets withHour on the day that is hoursToAdd from now; if the current hour is already past it,
 * moves one day later. Measured from this, not from now.
 */
fun LocalDateTime.getMillisUntil(hoursToAdd: Long, withHour: Int): Long {
    var futureDate = LocalDateTime.now().plusHours(hoursToAdd)
        .withHour(withHour)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
    if (LocalDateTime.now().hour > withHour) {
        futureDate = futureDate.plusDays(1)
    }
    return futureDate.toEpochMilli() - toEpochMilli()
}

/**
 * Returns a negative value when the target is before this.
 */
fun LocalDateTime.getMillisUntil(
    futureDate: LocalDateTime,
    withHour: Int,
    withMinutes: Int? = null
): Long {
    val futureDate1 = futureDate
        .withHour(withHour)
        .withMinute(withMinutes ?: 0)
        .withSecond(0)
        .withNano(0)

    return futureDate1.toEpochMilli() - toEpochMilli()
}

fun LocalDateTime.getMillisUntil(
    futureDate: LocalDateTime,
    minusHours: Long? = null,
    minusMinutes: Long? = null
): Long {
    // The hours and minutes are subtracted from futureDate, carrying into the hour and date,
    // so subtracting 2 hours from 01:00 gives 23:00 on the previous day.
    val newFutureDate = futureDate
        .minusHours(minusHours ?: 0)
        .minusMinutes(minusMinutes ?: 0)
        .withSecond(0)
        .withNano(0)

    return newFutureDate.toEpochMilli() - toEpochMilli()
}

fun LocalDateTime.getMillisUntil(amountToAdd: Long, unit: TemporalUnit): Long {
    val futureDate = plus(amountToAdd, unit)
    return futureDate.toEpochMilli() - toEpochMilli()
}

fun dateTimeLongFormat(dateTime: LocalDateTime): String {
    return try {
        // An invalid pattern or field throws, which is reported as "N/A".
        dateTime.format("EEEE, MMM d, h:mm a")
    } catch (e: Exception) {
        "N/A"
    }
}
