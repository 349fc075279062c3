/*
 * GraphQL input naming the opened push message; templateId is left out unless it is present.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class RecordPushNotificationOpenedInput(
  val campaignId: Int,
  val messageId: String,
  val templateId: Optional<Int> = Optional.Absent
)
