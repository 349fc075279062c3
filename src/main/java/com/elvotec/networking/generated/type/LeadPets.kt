package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * NONE is a real value meaning zero pets, separate from UNKNOWN__, which only stands for raw
 * values this enum does not list.
 */
enum class LeadPets(
  val rawValue: String
) {
  NONE("NONE"),
  ONE("ONE"),
  TWO("TWO"),
  THREE_PLUS("THREE_PLUS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * UNKNOWN__ is never part of knownEntries or the type list, so it should not be sent back as an
   * input value.
   */
  companion object {
    /**
     * All the enum known values
     *
     * @return the enum known values
     */
    val knownEntries: List<LeadPets>
      get() = entries.filter { it != UNKNOWN__ }

    /**
     * All the enum known values, as an array
     *
     * @return the enum known values
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<LeadPets> = knownEntries.toTypedArray()

    /**
     * Looks up the enum value by its raw value
     *
     * @param rawValue the raw value
     * @return the enum value, unknown value if not found
     */
    fun safeValueOf(rawValue: String): LeadPets = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Auto generated constant enum type information.
     */
    val type: EnumType = EnumType(
        name = "LeadPets",
        values = listOf(
            "NONE",
            "ONE",
            "TWO",
            "THREE_PLUS"
        )
    )
  }
}
