/*
 * Turns property type filter raw strings into enum constants, falling back to UNKNOWN__ for any
 * string that is not one of the six known values. Its plural names differ from PropertyType's
 * names.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class PropertyTypeFilter(val rawValue: String) {
  APARTMENTS("APARTMENTS"),
  TOWNHOUSES("TOWNHOUSES"),
  CONDOS("CONDOS"),
  HOUSES("HOUSES"),
  TRIPLEXES("TRIPLEXES"),
  DUPLEXES("DUPLEXES"),
  /**
   * Fallback enum when decoding unknown value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the six known raw values, without the UNKNOWN__ fallback.
     */
    val type: EnumType = EnumType(
      "PropertyTypeFilter",
      listOf(
      "APARTMENTS",
      "TOWNHOUSES",
      "CONDOS",
      "HOUSES",
      "TRIPLEXES",
      "DUPLEXES"
      )
    )

    /**
     * Leaves out UNKNOWN__, and builds a new list on each access.
     */
    val knownEntries: List<PropertyTypeFilter>
      get() = listOf(
        APARTMENTS,
        TOWNHOUSES,
        CONDOS,
        HOUSES,
        TRIPLEXES,
        DUPLEXES
      )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<PropertyTypeFilter> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): PropertyTypeFilter {
      // Case-sensitive scan: "CONDOS" gives CONDOS, but the singular "CONDO" matches nothing and
      // falls back to UNKNOWN__.
      return PropertyTypeFilter.entries.firstOrNull { it.rawValue == rawValue } ?:
          UNKNOWN__
    }
  }
}
