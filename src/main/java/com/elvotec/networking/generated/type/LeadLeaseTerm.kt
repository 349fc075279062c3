package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Each constant's rawValue equals its name, and safeValueOf matches on rawValue only; the type
 * list below must stay in step with the known constants.
 */
enum class LeadLeaseTerm(
  val rawValue: String
) {
  ONE_TO_THREE_MONTHS("ONE_TO_THREE_MONTHS"),
  FOUR_TO_SIX_MONTHS("FOUR_TO_SIX_MONTHS"),
  SEVEN_TO_TWELVE_MONTHS("SEVEN_TO_TWELVE_MONTHS"),
  THIRTEEN_MONTHS_PLUS("THIRTEEN_MONTHS_PLUS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * knownEntries excludes UNKNOWN__, so it always has exactly four entries in declaration order,
   * from ONE_TO_THREE_MONTHS through THIRTEEN_MONTHS_PLUS.
   */
  companion object {
    /**
     * All the enum known values
     *
     * @return the enum known values
     */
    val knownEntries: List<LeadLeaseTerm>
      get() = entries.filter { it != UNKNOWN__ }

    /**
     * All the enum known values, as an array
     *
     * @return the enum known values
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<LeadLeaseTerm> = knownEntries.toTypedArray()

    /**
     * Looks up the enum value by its raw value
     *
     * @param rawValue the raw value
     * @return the enum value, unknown value if not found
     */
    fun safeValueOf(rawValue: String): LeadLeaseTerm = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Auto generated constant enum type information.
     */
    val type: EnumType = EnumType(
        name = "LeadLeaseTerm",
        values = listOf(
            "ONE_TO_THREE_MONTHS",
            "FOUR_TO_SIX_MONTHS",
            "SEVEN_TO_TWELVE_MONTHS",
            "THIRTEEN_MONTHS_PLUS"
        )
    )
  }
}
