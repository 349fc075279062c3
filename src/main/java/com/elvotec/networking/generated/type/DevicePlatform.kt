/*
 * Maps platform strings to enum constants and falls back to UNKNOWN__ for anything unrecognised;
 * the companion exposes the schema enum type and the known constants.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * A supported device platform for push notifications
 */
enum class DevicePlatform(
  val rawValue: String,
) {
  APNS("APNS"),
  APNS_SANDBOX("APNS_SANDBOX"),
  GCM("GCM"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("DevicePlatform",
      listOf("APNS", "APNS_SANDBOX", "GCM"))

    /**
     * Builds a fresh list on every access and omits UNKNOWN__.
     */
    val knownEntries: List<DevicePlatform>
      get() = listOf(
        APNS,
        APNS_SANDBOX,
        GCM)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<DevicePlatform> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive: "GCM" gives GCM, while "gcm" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DevicePlatform = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
