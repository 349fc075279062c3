/*
 * Maps the LeadDevice schema enum, whose only known value is ANDROID. Through safeValueOf, any
 * other raw string becomes UNKNOWN__.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class LeadDevice(
  val rawValue: String,
) {
  ANDROID("ANDROID"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LeadDevice", listOf("ANDROID"))

    fun safeValueOf(rawValue: String): LeadDevice = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<LeadDevice>
      get() = listOf(ANDROID)
  }
}
