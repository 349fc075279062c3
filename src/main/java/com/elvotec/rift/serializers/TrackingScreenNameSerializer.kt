/*
 * Encodes a TrackingScreenName as its rawValue string for outgoing event data and supports no
 * decoding.
 */
package com.elvotec.rift.serializers

import com.elvotec.domain.service.TrackingScreenName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackingScreenNameSerializer : KSerializer<TrackingScreenName> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "TrackingEvent",
            PrimitiveKind.STRING,
        )

    override fun serialize(
        encoder: Encoder,
        value: TrackingScreenName,
    ) {
        // Only rawValue is written; no other state of the screen name is part of the output.
        encoder.encodeString(value.rawValue)
    }

    override fun deserialize(decoder: Decoder): TrackingScreenName {
        // Reading one back throws UnsupportedOperationException in every case.
        throw UnsupportedOperationException("Cannot deserialize TrackingScreenName")
    }
}
