/*
 * Maps the ListingSort schema enum, which has two price orders, with UNKNOWN__ as the fallback for
 * anything else.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class ListingSort(
  val rawValue: String,
) {
  PRICE_HIGH_TO_LOW("PRICE_HIGH_TO_LOW"),
  PRICE_LOW_TO_HIGH("PRICE_LOW_TO_HIGH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ListingSort", listOf("PRICE_HIGH_TO_LOW", "PRICE_LOW_TO_HIGH"))

    /**
     * The comparison is exact, so safeValueOf("price_low_to_high") returns UNKNOWN__ and not
     * PRICE_LOW_TO_HIGH.
     */
    fun safeValueOf(rawValue: String): ListingSort = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<ListingSort>
      get() = listOf(PRICE_HIGH_TO_LOW, PRICE_LOW_TO_HIGH)
  }
}
