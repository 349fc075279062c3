/*
 * Maps the LeadChannel schema enum to Kotlin. UNKNOWN__ catches any raw value the client does not
 * list.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class LeadChannel(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  INACTIVE("INACTIVE"),
  TOUR("TOUR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LeadChannel", listOf("ACTIVE", "INACTIVE", "TOUR"))

    /**
     * The match is a case-sensitive linear search, so safeValueOf("tour") gives UNKNOWN__ and
     * safeValueOf("TOUR") gives TOUR.
     */
    fun safeValueOf(rawValue: String): LeadChannel = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<LeadChannel>
      get() = listOf(ACTIVE, INACTIVE, TOUR)
  }
}
