package com.elvotec.domain.model

import kotlin.random.Random
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Creates a [RentNotification] from a map of values.
 */
fun Map<String, String>.toRentNotification(id: Int = Random.nextInt()) =
    RentNotification(
        id = id,
        title = this["title"],
        body = this["alert"] ?: this["body"],
        mediaUrl = this["_mediaUrl"],
        listingId = this["listingId"],
        channel = this["channel"],
        websiteTrackingId = this["campaignId"] ?: this["WT.mc_id"],
        shouldBroadcast = true,
        iterableData = this["itbl"]?.let {
            // Malformed "itbl" JSON makes decodeFromString throw, and the whole conversion fails.
            Json.decodeFromString(IterableData.serializer().nullable, it)
        },
        deepLink = this["uri"]
    )
