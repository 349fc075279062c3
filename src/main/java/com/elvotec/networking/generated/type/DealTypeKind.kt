/*
 * Enumerates deal kinds by their wire strings, with UNKNOWN__ catching any value this client does
 * not recognise.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class DealTypeKind(
  val rawValue: String,
) {
  FREE_TIME("FREE_TIME"),
  CASH_OFF("CASH_OFF"),
  LOWER_FEES("LOWER_FEES"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of both the schema enum's values and knownEntries.
     */
    val type: EnumType = EnumType("DealTypeKind",
      listOf("FREE_TIME", "CASH_OFF", "LOWER_FEES"))

    val knownEntries: List<DealTypeKind>
      get() = listOf(
        FREE_TIME,
        CASH_OFF,
        LOWER_FEES)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<DealTypeKind> = knownEntries.toTypedArray()

    /**
     * Linear search over all entries, UNKNOWN__ included; for example, "CASH_OFF" yields CASH_OFF
     * and any unmatched string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DealTypeKind = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
