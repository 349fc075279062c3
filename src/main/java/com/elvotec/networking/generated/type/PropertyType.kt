/*
 * Turns property type raw strings into enum constants, falling back to UNKNOWN__ for any string
 * that is not one of the six known values.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class PropertyType(val rawValue: String) {
  APARTMENTS("APARTMENTS"),
  HOUSE("HOUSE"),
  TOWNHOME("TOWNHOME"),
  CONDO("CONDO"),
  DUPLEX("DUPLEX"),
  TRIPLEX("TRIPLEX"),
  /**
   * Fallback enum when decoding unknown value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the six known raw values, without the UNKNOWN__ fallback.
     */
    val type: EnumType = EnumType(
      "PropertyType",
      listOf(
      "APARTMENTS",
      "HOUSE",
      "TOWNHOME",
      "CONDO",
      "DUPLEX",
      "TRIPLEX"
      )
    )

    /**
     * Leaves out UNKNOWN__, and builds a new list on each access.
     */
    val knownEntries: List<PropertyType>
      get() = listOf(
        APARTMENTS,
        HOUSE,
        TOWNHOME,
        CONDO,
        DUPLEX,
        TRIPLEX
      )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<PropertyType> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): PropertyType {
      // Case-sensitive scan: "HOUSE" gives HOUSE, but "house" matches nothing and falls back to
      // UNKNOWN__.
      return PropertyType.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
