/*
 * Encodes a TrackingEvent as the plain string in its rawValue, so the event appears as that text
 * in the flattened output. Decoding is not supported.
 */
package com.elvotec.rift.serializers

import com.elvotec.domain.service.TrackingEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackingEventSerializer : KSerializer<TrackingEvent> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "TrackingEvent",
            PrimitiveKind.STRING,
        )

    override fun serialize(
        encoder: Encoder,
        value: TrackingEvent,
    ) {
        encoder.encodeString(value.rawValue)
    }

    override fun deserialize(decoder: Decoder): TrackingEvent {
        // Decoding always throws, so a type holding a TrackingEvent can be written with this
        // serializer but never read back.
        throw UnsupportedOperationException("Cannot deserialize TrackingEvent")
    }
}
