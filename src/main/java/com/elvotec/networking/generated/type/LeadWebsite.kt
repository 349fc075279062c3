/*
 * Maps lead website strings to enum constants. safeValueOf resolves a raw string against every
 * constant's rawValue, and unmatched input becomes UNKNOWN__. The companion holds a schema
 * EnumType and knownEntries, which both list the same 26 real values and leave out UNKNOWN__.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Websites that can be used by leads
 */
enum class LeadWebsite(
  val rawValue: String,
) {
  /**
   * Each rawValue equals its constant's name, so the wire string and the Kotlin name are
   * identical.
   */
  ANDROID_AG("ANDROID_AG"),
  ANDROID_RENT("ANDROID_RENT"),
  APARTMENTGUIDE("APARTMENTGUIDE"),
  DMS_LANDING("DMS_LANDING"),
  FACEBOOKRENTSAE("FACEBOOKRENTSAE"),
  IPAD_AG("IPAD_AG"),
  IPAD_RENT("IPAD_RENT"),
  IPHONE_AG("IPHONE_AG"),
  IPHONE_RENT("IPHONE_RENT"),
  KEYLASSO("KEYLASSO"),
  LEADEMAIL_AG("LEADEMAIL_AG"),
  LEADEMAIL_RENT("LEADEMAIL_RENT"),
  M_APARTMENTGUIDE("M_APARTMENTGUIDE"),
  M_RENT("M_RENT"),
  M_RENTALS("M_RENTALS"),
  MICROSITE("MICROSITE"),
  REALTOR("REALTOR"),
  REDFIN("REDFIN"),
  RENT("RENT"),
  RENTALS("RENTALS"),
  TALVONOR_SEARCH("TALVONOR_SEARCH"),
  TALVONOR_SOCIAL("TALVONOR_SOCIAL"),
  RENTSITES("RENTSITES"),
  ULOOP("ULOOP"),
  WALKSCORE("WALKSCORE"),
  ZUMPER("ZUMPER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * These 26 names match the constants above UNKNOWN__ in count and order, and must stay in step
     * with them and with knownEntries.
     */
    val type: EnumType = EnumType("LeadWebsite", listOf(
          "ANDROID_AG",
          "ANDROID_RENT",
          "APARTMENTGUIDE",
          "DMS_LANDING",
          "FACEBOOKRENTSAE",
          "IPAD_AG",
          "IPAD_RENT",
          "IPHONE_AG",
          "IPHONE_RENT",
          "KEYLASSO",
          "LEADEMAIL_AG",
          "LEADEMAIL_RENT",
          "M_APARTMENTGUIDE",
          "M_RENT",
          "M_RENTALS",
          "MICROSITE",
          "REALTOR",
          "REDFIN",
          "RENT",
          "RENTALS",
          "TALVONOR_SEARCH",
          "TALVONOR_SOCIAL",
          "RENTSITES",
          "ULOOP",
          "WALKSCORE",
          "ZUMPER"))

    /**
     * Recreated on every access, with 26 entries and never UNKNOWN__.
     */
    val knownEntries: List<LeadWebsite>
      get() = listOf(ANDROID_AG, ANDROID_RENT, APARTMENTGUIDE,
        DMS_LANDING, FACEBOOKRENTSAE, IPAD_AG, IPAD_RENT, IPHONE_AG, IPHONE_RENT, KEYLASSO,
        LEADEMAIL_AG, LEADEMAIL_RENT, M_APARTMENTGUIDE, M_RENT, M_RENTALS, MICROSITE, REALTOR,
        REDFIN, RENT, RENTALS, TALVONOR_SEARCH, TALVONOR_SOCIAL, RENTSITES, ULOOP, WALKSCORE, ZUMPER)

    /**
     * Returns a fresh array copied from knownEntries.
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Returns the first entry whose rawValue equals the input, so "zumper" in lowercase yields
     * UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): LeadWebsite =
        LeadWebsite.entries.find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
