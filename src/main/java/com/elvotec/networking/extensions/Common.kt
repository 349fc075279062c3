/*
 * Parses timestamps, formats dates by pattern, maps the generated deal type enum to the domain
 * one, and retries suspending calls that return a Result.
 */
package com.elvotec.networking.extensions

import com.elvotec.domain.model.DealTypeKind
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.networking.generated.type.DealTypeKind as GeneratedDealTypeKind

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Needs exactly three fraction digits and an offset such as Z, which is dropped when parsing into
 * LocalDateTime.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")

/**
 * Null input or any parse failure gives the current time, so a missing value looks the same as
 * now.
 */
fun Any?.asLocalDateTime() = try {
  this?.let {
    LocalDateTime.parse(this.toString(), dateFormatter)
  } ?: LocalDateTime.now()
} catch (e: Exception) {
  LocalDateTime.now()
}

/**
 * Null input and unparseable text both give null.
 */
fun Any?.asLocalDateTimeNullable() = try {
  this?.let { LocalDateTime.parse(this.toString(), dateFormatter) }
} catch (e: Exception) {
  null
}

fun LocalDate.formatGregorian(pattern: String) : String {
  // Formats the start of the day in the system zone, using the default locale.
  val calendar = GregorianCalendar.from(atStartOfDay(ZoneId.systemDefault()))
  return SimpleDateFormat(pattern, Locale.getDefault()).apply { setCalendar(calendar) }.format(calendar.time)
}

fun GeneratedDealTypeKind.asDealTypeKind(): DealTypeKind =
  when (this) {
    GeneratedDealTypeKind.LOWER_FEES -> DealTypeKind.LOWER_FEES
    GeneratedDealTypeKind.FREE_TIME -> DealTypeKind.FREE_TIME
    GeneratedDealTypeKind.CASH_OFF -> DealTypeKind.CASH_OFF
    GeneratedDealTypeKind.UNKNOWN__ -> DealTypeKind.UNKNOWN
  }

/**
 * Attempts counts calls: with the defaults, a failing operation runs twice, each failure is
 * followed by a 500 ms pause, and then defaultResult is returned.
 */
tailrec suspend fun <T : Any> retry(
  operation: suspend () -> Result<RentException, T>,
  defaultResult: Result<RentException, T>,
  attempts: Int = 2, // total number of calls
  delay: Long = 500
): Result<RentException, T> {
  // default once no attempts are left
  if (attempts <= 0) return defaultResult

  return when (val result = operation()) {
    is Success -> result
    is Failure -> {
      delay(delay)
      retry(operation, defaultResult, attempts - 1, delay)
    }
  }
}
