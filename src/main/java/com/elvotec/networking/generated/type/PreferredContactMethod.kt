/*
 * Maps contact-method strings to enum constants, falling back to UNKNOWN__ for any string that
 * matches no listed rawValue.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class PreferredContactMethod(
  val rawValue: String,
) {
  EMAIL("EMAIL"),
  PHONE("PHONE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("PreferredContactMethod", listOf("EMAIL", "PHONE"))

    /**
     * Searches every entry, so the literal "UNKNOWN__" also resolves to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PreferredContactMethod = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<PreferredContactMethod>
      get() = listOf(EMAIL, PHONE)
  }
}
