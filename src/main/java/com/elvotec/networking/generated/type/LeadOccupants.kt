package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * safeValueOf is case-sensitive: "two" maps to UNKNOWN__, not TWO, so any unrecognised or
 * differently cased raw value becomes UNKNOWN__.
 */
enum class LeadOccupants(
  val rawValue: String
) {
  ONE("ONE"),
  TWO("TWO"),
  THREE("THREE"),
  FOUR_PLUS("FOUR_PLUS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * knownEntries is recomputed by filtering on every access, and the type list omits UNKNOWN__
   * just as knownEntries does.
   */
  companion object {
    /**
     * All the enum known values
     *
     * @return the enum known values
     */
    val knownEntries: List<LeadOccupants>
      get() = entries.filter { it != UNKNOWN__ }

    /**
     * All the enum known values, as an array
     *
     * @return the enum known values
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<LeadOccupants> = knownEntries.toTypedArray()

    /**
     * Looks up the enum value by its raw value
     *
     * @param rawValue the raw value
     * @return the enum value, unknown value if not found
     */
    fun safeValueOf(rawValue: String): LeadOccupants = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Auto generated constant enum type information.
     */
    val type: EnumType = EnumType(
        name = "LeadOccupants",
        values = listOf(
            "ONE",
            "TWO",
            "THREE",
            "FOUR_PLUS"
        )
    )
  }
}
