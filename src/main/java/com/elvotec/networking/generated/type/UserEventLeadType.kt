/*
 * Maps GraphQL UserEventLeadType raw strings to enum constants and falls back to UNKNOWN__ for any
 * string it does not list.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

public enum class UserEventLeadType(
  public val rawValue: String,
) {
  PHONE_LEAD("PHONE_LEAD"),
  SCHEDULE_TOUR_LEAD("SCHEDULE_TOUR_LEAD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the two known raw values and leaves out UNKNOWN__.
     */
    public val type: EnumType = EnumType(
      "UserEventLeadType",
      listOf(
        "PHONE_LEAD",
        "SCHEDULE_TOUR_LEAD"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<UserEventLeadType> = knownEntries.toTypedArray()

    public val knownEntries: List<UserEventLeadType>
      get() = listOf(
        PHONE_LEAD,
        SCHEDULE_TOUR_LEAD
      )

    /**
     * Scans all entries, including UNKNOWN__, so safeValueOf("UNKNOWN__") also returns UNKNOWN__;
     * an unlisted string such as "EMAIL_LEAD" yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): UserEventLeadType = entries.firstOrNull {
      it.rawValue == rawValue } ?: UNKNOWN__
  }
}
