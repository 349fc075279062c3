/*
 * Decodes the GraphQL BedFilter strings, STUDIO up to FOUR_OR_MORE_BEDROOMS, into constants.
 * safeValueOf maps anything unmatched to UNKNOWN__, which type.values and knownEntries leave out.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class BedFilter(val rawValue: String) {
  STUDIO(rawValue = "STUDIO"),
  ONE_BEDROOM(rawValue = "ONE_BEDROOM"),
  TWO_BEDROOM(rawValue = "TWO_BEDROOM"),
  THREE_BEDROOM(rawValue = "THREE_BEDROOM"),
  FOUR_OR_MORE_BEDROOMS(rawValue = "FOUR_OR_MORE_BEDROOMS"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "BedFilter",
      values = listOf("STUDIO", "ONE_BEDROOM", "TWO_BEDROOM", "THREE_BEDROOM", "FOUR_OR_MORE_BEDROOMS")
    )

    /**
     * The match is case-sensitive, so "studio" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BedFilter = entries.find { it.rawValue == rawValue } ?:
        UNKNOWN__

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<BedFilter> = knownEntries.toTypedArray()

    /**
     * The list is built anew on each access, and knownValues copies it into an array.
     */
    val knownEntries: List<BedFilter>
      get() = listOf(STUDIO, ONE_BEDROOM, TWO_BEDROOM, THREE_BEDROOM, FOUR_OR_MORE_BEDROOMS)
  }
}
