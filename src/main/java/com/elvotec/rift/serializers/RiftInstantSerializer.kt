/*
 * Writes a kotlin.time Instant as a long of epoch milliseconds and reads it back the same way, so
 * a round trip keeps only millisecond precision.
 */
package com.elvotec.rift.serializers

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RiftInstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "Instant",
            kind = PrimitiveKind.LONG,
        )

    override fun serialize(
        encoder: Encoder,
        value: Instant,
    ) {
        // Any sub-millisecond part of the instant is lost at this step; for example, 1.0005 s
        // becomes 1000.
        encoder.encodeLong(value.toEpochMilliseconds())
    }

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.fromEpochMilliseconds(
            epochMilliseconds = decoder.decodeLong(),
        )
    }
}
