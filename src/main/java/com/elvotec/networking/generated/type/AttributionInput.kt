/*
 * Carries optional attribution strings, such as UTM values, click identifiers and analytics ids,
 * as one immutable GraphQL input value; every field defaults to Optional.Absent, so callers set
 * only the ones they know.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Each field has three states: Optional.Absent leaves it unset, Optional.Present(null) sets an
 * explicit null, and Optional.Present("x") sets a value; copy() changes single fields and keeps
 * the rest as they were.
 */
data class AttributionInput(
  val brand: Optional<String?> = Optional.Absent,
  val device: Optional<String?> = Optional.Absent,
  val platform: Optional<String?> = Optional.Absent,
  val traffic: Optional<String?> = Optional.Absent,
  val pageType: Optional<String?> = Optional.Absent,
  val utmSource: Optional<String?> = Optional.Absent,
  val utmMedium: Optional<String?> = Optional.Absent,
  val utmCampaign: Optional<String?> = Optional.Absent,
  val utmTerm: Optional<String?> = Optional.Absent,
  val keywords: Optional<String?> = Optional.Absent,
  val campaign: Optional<String?> = Optional.Absent,
  val campaignId: Optional<String?> = Optional.Absent,
  val gclid: Optional<String?> = Optional.Absent,
  val gaSessionId: Optional<String?> = Optional.Absent,
  val fbclid: Optional<String?> = Optional.Absent,
  val msclkid: Optional<String?> = Optional.Absent,
  val fbc: Optional<String?> = Optional.Absent,
  val fbp: Optional<String?> = Optional.Absent,
  val environment: Optional<String?> = Optional.Absent,
  val firebaseAppId: Optional<String?> = Optional.Absent,
  val gaAppInstanceId: Optional<String?> = Optional.Absent,
  val gaClientId: Optional<String?> = Optional.Absent,
  val visitId: Optional<String?> = Optional.Absent,
)
