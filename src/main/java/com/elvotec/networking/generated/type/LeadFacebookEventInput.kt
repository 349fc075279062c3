/*
 * Input value for a GraphQL lead event, where eventType, ipSrc, userAgent and url are required and
 * every other field defaults to Optional.Absent.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Optional.Present(null) carries an explicit null, while Absent leaves the field unset.
 */
data class LeadFacebookEventInput(
  val email: Optional<String?> = Optional.Absent,
  val eventType: UserEventType,
  val evTransId: Optional<String?> = Optional.Absent,
  val ipSrc: IpSrcInput,
  val leadType: Optional<UserEventLeadType?> = Optional.Absent,
  val listingId: Optional<String?> = Optional.Absent,
  val listingRevenue: Optional<Double?> = Optional.Absent,
  val testEventId: Optional<String?> = Optional.Absent,
  val userAgent: String,
  val url: String,
)
