/*
 * Decodes the GraphQL BathFilter strings into constants. safeValueOf returns UNKNOWN__ for any
 * unmatched string, and knownEntries and type.values list only the three real options.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class BathFilter(val rawValue: String) {
  ONE_BATHROOM(rawValue = "ONE_BATHROOM"),
  TWO_BATHROOM(rawValue = "TWO_BATHROOM"),
  THREE_OR_MORE_BATHROOMS(rawValue = "THREE_OR_MORE_BATHROOMS"),
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "BathFilter",
      values = listOf("ONE_BATHROOM", "TWO_BATHROOM", "THREE_OR_MORE_BATHROOMS")
    )

    /**
     * The match is exact, so "TWO_BATHROOMS" with a trailing S falls through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BathFilter = entries.find { it.rawValue == rawValue } ?:
        UNKNOWN__

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<BathFilter> = knownEntries.toTypedArray()

    val knownEntries: List<BathFilter>
      get() = listOf(ONE_BATHROOM, TWO_BATHROOM, THREE_OR_MORE_BATHROOMS)
  }
}
