/*
 * Maps the GraphQL AvailabilityStatus strings to Kotlin constants. Any string that is not listed
 * falls back to UNKNOWN__, so a value the server sends that this enum lacks still decodes.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class AvailabilityStatus(val rawValue: String) {
  AVAILABLE_WITH_COUNT(rawValue = "AVAILABLE_WITH_COUNT"),
  AVAILABLE_WITHOUT_COUNT(rawValue = "AVAILABLE_WITHOUT_COUNT"),
  UNAVAILABLE_WITH_FUTURE_MOVE_DATE(rawValue = "UNAVAILABLE_WITH_FUTURE_MOVE_DATE"),
  UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE(rawValue = "UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE"),
  UNKNOWN(rawValue = "UNKNOWN"),
  INACTIVE(rawValue = "INACTIVE"),
  /**
   * UNKNOWN__ exists only as the fallback, and it is left out of both type.values and
   * knownEntries.
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "AvailabilityStatus",
      values = listOf("AVAILABLE_WITH_COUNT", "AVAILABLE_WITHOUT_COUNT",
          "UNAVAILABLE_WITH_FUTURE_MOVE_DATE", "UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE", "UNKNOWN", "INACTIVE")
    )

    /**
     * Searches entries, including UNKNOWN__ itself, with an exact, case-sensitive match. For
     * example, "INACTIVE" returns INACTIVE, while "inactive" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AvailabilityStatus = entries.find { it.rawValue == rawValue
        } ?: UNKNOWN__

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<AvailabilityStatus> = knownEntries.toTypedArray()

    val knownEntries: List<AvailabilityStatus>
      get() = listOf(AVAILABLE_WITH_COUNT, AVAILABLE_WITHOUT_COUNT, UNAVAILABLE_WITH_FUTURE_MOVE_DATE,
          UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE, UNKNOWN, INACTIVE)
  }
}
