/*
 * Maps the LeadTypeId schema enum, with UNKNOWN__ as the fallback for raw values that are not
 * listed.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class LeadTypeId(
  val rawValue: String,
) {
  ACTIVE("ACTIVE"),
  INACTIVE("INACTIVE"),
  TOUR("TOUR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LeadTypeId", listOf("ACTIVE", "INACTIVE", "TOUR"))

    fun safeValueOf(rawValue: String): LeadTypeId = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * knownEntries and the EnumType list both leave out UNKNOWN__. Adding a value therefore means
     * updating the entry and both lists.
     */
    val knownEntries: List<LeadTypeId>
      get() = listOf(ACTIVE, INACTIVE, TOUR)
  }
}
