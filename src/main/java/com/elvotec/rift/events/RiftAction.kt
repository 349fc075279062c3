/*
 * Lists the event actions; RiftActionSerializer writes each one as its lowercase name string.
 */
package com.elvotec.rift.events

import kotlinx.serialization.Serializable

@Serializable(with = RiftActionSerializer::class)
enum class RiftAction {
    AVAILABLE,
    CLICK,
    DISCOVER,
    FAIL,
    IMPRESSION,
    KEYPRESS,
    PUBLISH,
    SEND,
    SWIPE;
}
