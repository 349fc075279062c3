/*
 * Maps tour type strings to enum constants. UNKNOWN__ catches any string outside the three known
 * values.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class TourType(val rawValue: String) {
  IN_PERSON("IN_PERSON"),
  SELF_GUIDED("SELF_GUIDED"),
  VIDEO_CALL("VIDEO_CALL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
        "TourType",
        listOf(
          "IN_PERSON",
          "SELF_GUIDED",
          "VIDEO_CALL"
        )
    )

    /**
     * Scans every constant, including UNKNOWN__. For example, "PHONE" falls back to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): TourType = TourType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, matching the names listed in type above.
     */
    fun knownValues(): Array<TourType> = arrayOf(IN_PERSON, SELF_GUIDED, VIDEO_CALL)
  }
}
