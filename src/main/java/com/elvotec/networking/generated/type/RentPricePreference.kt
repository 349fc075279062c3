/*
 * Maps rent price preference strings to enum values, using UNKNOWN__ as the fallback.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class RentPricePreference(
  val rawValue: String,
) {
  CHEAP("CHEAP"),
  LUXURY("LUXURY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Leaves out UNKNOWN__, so only the two real values are listed.
     */
    val type: EnumType = EnumType("RentPricePreference", listOf("CHEAP", "LUXURY"))

    val knownEntries: List<RentPricePreference>
      get() = listOf(CHEAP, LUXURY)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<RentPricePreference> = knownEntries.toTypedArray()

    /**
     * Matches rawValue exactly: "CHEAP" gives CHEAP, but "cheap" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RentPricePreference = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
