package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Only EMAIL and PHONE are known; safeValueOf("SMS") or an empty string both return UNKNOWN__
 * rather than throwing.
 */
enum class LeadPreferredContact(
  val rawValue: String
) {
  EMAIL("EMAIL"),
  PHONE("PHONE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * knownEntries holds two values, EMAIL then PHONE, and the deprecated knownValues builds a fresh
   * array from it on each call.
   */
  companion object {
    /**
     * All the enum known values
     *
     * @return the enum known values
     */
    val knownEntries: List<LeadPreferredContact>
      get() = entries.filter { it != UNKNOWN__ }

    /**
     * All the enum known values, as an array
     *
     * @return the enum known values
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<LeadPreferredContact> = knownEntries.toTypedArray()

    /**
     * Looks up the enum value by its raw value
     *
     * @param rawValue the raw value
     * @return the enum value, unknown value if not found
     */
    fun safeValueOf(rawValue: String): LeadPreferredContact = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Auto generated constant enum type information.
     */
    val type: EnumType = EnumType(
        name = "LeadPreferredContact",
        values = listOf(
            "EMAIL",
            "PHONE"
        )
    )
  }
}
