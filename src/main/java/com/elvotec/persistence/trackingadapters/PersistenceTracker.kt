/*
 * Converts a LocalDateTime to epoch milliseconds by reading it in the device's default time zone.
 */
package com.elvotec.persistence.trackingadapters

import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateTime.toEpochMilli(): Long {
    return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
