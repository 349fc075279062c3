/*
 * Builds a RentNotification from a string map, using a random id by default and falling back to
 * other keys for message and campaign id.
 */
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
        message = this["alert"] ?: this["body"],
        media = this["_mediaUrl"],
        listingId = this["listingId"],
        campaignChannel = this["channel"],
        campaignId = this["campaignId"] ?: this["WT.mc_id"],
        saveEnabled = true,
        iterable = this["itbl"]?.let {
            // A JSON null literal yields null iterable data, while malformed text throws from
            // decodeFromString.
            Json.decodeFromString(IterableData.serializer().nullable, it)
        },
        uri = this["uri"]
    )
