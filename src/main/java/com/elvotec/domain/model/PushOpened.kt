package com.elvotec.domain.model

/**
 * A push notification the user opened, as its campaign reports it.
 */
data class PushOpened(
    val campaignId: String,
    val messageId: String,
    val templateId: Int?,
)
