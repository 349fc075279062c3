/*
 * Encodes a RiftAction as a single lowercase string, for example CLICK as "click", and refuses
 * decoding, so it serves only outgoing event data.
 */
package com.elvotec.rift.events

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class RiftActionSerializer : KSerializer<RiftAction> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "RiftAction",
            PrimitiveKind.STRING,
        )

    override fun serialize(
        encoder: Encoder,
        value: RiftAction,
    ) {
        encoder.encodeString(value.toValue())
    }

    /**
     * Any attempt to decode throws, so RiftAction fields cannot be read back from serialized data.
     */
    override fun deserialize(decoder: Decoder): RiftAction {
        throw UnsupportedOperationException("Cannot deserialize RiftAction")
    }

    /**
     * The when has no else branch and covers every constant, so adding an enum constant fails
     * compilation until it gets a string here.
     */
    private fun RiftAction.toValue(): String =
        when (this) {
            RiftAction.AVAILABLE -> "available"
            RiftAction.CLICK -> "click"
            RiftAction.DISCOVER -> "discover"
            RiftAction.FAIL -> "fail"
            RiftAction.IMPRESSION -> "impression"
            RiftAction.KEYPRESS -> "keypress"
            RiftAction.PUBLISH -> "publish"
            RiftAction.SEND -> "send"
            RiftAction.SWIPE -> "swipe"
        }
}
