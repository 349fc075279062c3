/*
 * Describes one tracking event as a kotlinx.serialization record whose properties are written
 * under short keys such as "a", "ev" and "ts". The domain event, the screen names and the
 * timestamp go through their own serializers. Every property after zid has a null or empty
 * default, so callers may leave it out.
 */
package com.elvotec.rift.events

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.rift.serializers.RiftInstantSerializer
import com.elvotec.rift.serializers.TrackingEventSerializer
import com.elvotec.rift.serializers.TrackingScreenNameSerializer
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalTime::class)
@Serializable
data class RiftEvent(
    @SerialName("a")
    val action: RiftAction,

    @SerialName("ev")
    val environment: String,

    @SerialName("event_name")
    @Serializable(with = TrackingEventSerializer::class)
    val event: TrackingEvent,

    @SerialName("p")
    @Serializable(with = TrackingScreenNameSerializer::class)
    val page: TrackingScreenName,

    @SerialName("ts")
    @Serializable(with = RiftInstantSerializer::class)
    val timestamp: Instant,

    @SerialName("zid")
    val zid: String?,

    @SerialName("rf")
    val browserId: String? = null,

    @SerialName("xvar")
    val experimentVariant: String? = null,

    @SerialName("listing_id")
    val listingId: String? = null,

    @SerialName("originating_screen")
    @Serializable(with = TrackingScreenNameSerializer::class)
    val originatingScreen: TrackingScreenName? = null,

    @SerialName("property_id")
    val propertyId: String? = null,

    @SerialName("s")
    val section: String? = null,

    @SerialName("t")
    val target: String? = null,

    @Transient val attributes: Map<RiftTrackingParameterName, String> = emptyMap(),
)
