/*
 * Turns raw strings into consent entity constants and falls back to UNKNOWN__ for any string that
 * does not match, while the companion lists the known values for the schema type and for callers.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * List of Lead SMS approved entities
 */
enum class LeadSmsConsentEntity(
  val rawValue: String,
) {
  /**
   * Represents Advertisers.
   */
  advertiser("advertiser"),
  ag("ag"),
  /**
   * Represents IntegrationPartner.
   */
  integrationpartner("integrationpartner"),
  rent("rent"),
  rentals("rentals"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * These names must match the rawValue of every constant except UNKNOWN__, in declaration
     * order.
     */
    val type: EnumType = EnumType("LeadSmsConsentEntity", listOf(
          "advertiser",
          "ag",
          "integrationpartner",
          "rent",
          "rentals"))

    /**
     * Builds a new list on every access and leaves out UNKNOWN__.
     */
    val knownEntries: List<LeadSmsConsentEntity>
      get() = listOf(advertiser, ag, integrationpartner, rent,
        rentals)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Does a case-sensitive scan of all entries: "rent" gives rent, "Rent" gives UNKNOWN__, and
     * "UNKNOWN__" itself matches UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LeadSmsConsentEntity =
        LeadSmsConsentEntity.entries.find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
