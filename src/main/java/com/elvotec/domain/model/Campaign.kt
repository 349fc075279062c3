package com.elvotec.domain.model

import kotlinx.serialization.Serializable

/**
 * The marketing campaign a session was attributed to (from a deep link or a notification).
 */
@Serializable
data class Campaign(
    val id: String? = null,
    val channel: String? = null,
    val name: String? = null,
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val term: String? = null,
    val content: String? = null,
)
