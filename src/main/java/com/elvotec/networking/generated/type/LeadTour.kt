package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Enum representing types of Lead Tours.
 */
enum class LeadTour(
  val rawValue: String,
) {
  /**
   * Represents a tour guided by agent.
   */
  AGENT_GUIDED("AGENT_GUIDED"),
  /**
   * Represents a self-guided tour.
   */
  SELF_GUIDED("SELF_GUIDED"),
  /**
   * Represents a video call tour.
   */
  VIDEO_CALL("VIDEO_CALL"),
  /**
   * Represents unspecified type of tour.
   */
  UNSPECIFIED("UNSPECIFIED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds the four schema names, leaving out UNKNOWN__, in the same order as the constants; keep
     * both lists in step when adding one.
     */
    val type: EnumType = EnumType("LeadTour", listOf(
          "AGENT_GUIDED",
          "SELF_GUIDED",
          "VIDEO_CALL",
          "UNSPECIFIED"))

    /**
     * A getter, so each read allocates a new four-item list.
     */
    val knownEntries: List<LeadTour>
      get() = listOf(AGENT_GUIDED, SELF_GUIDED, VIDEO_CALL, UNSPECIFIED)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Case-sensitive exact match on rawValue: "self_guided" yields UNKNOWN__, not SELF_GUIDED. Any
     * unmatched string, empty included, yields UNKNOWN__ and never throws.
     */
    fun safeValueOf(rawValue: String): LeadTour =
        LeadTour.entries.find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
