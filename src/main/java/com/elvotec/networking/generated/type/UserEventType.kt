/*
 * Converts GraphQL UserEventType raw strings to enum constants, with UNKNOWN__ catching any value
 * it does not list.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

public enum class UserEventType(
  public val rawValue: String,
) {
  PAGE_VIEW("PAGE_VIEW"),
  LEAD("LEAD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      "UserEventType",
      listOf(
        "PAGE_VIEW",
        "LEAD"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<UserEventType> = knownEntries.toTypedArray()

    /**
     * Builds a new list on each access, holding PAGE_VIEW and LEAD but not UNKNOWN__.
     */
    public val knownEntries: List<UserEventType>
      get() = listOf(
        PAGE_VIEW,
        LEAD
      )

    /**
     * Matching is exact and case-sensitive, so "lead" returns UNKNOWN__ rather than LEAD.
     */
    public fun safeValueOf(rawValue: String): UserEventType = entries.firstOrNull {
      it.rawValue == rawValue } ?: UNKNOWN__
  }
}
