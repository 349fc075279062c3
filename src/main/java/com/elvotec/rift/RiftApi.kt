/*
 * Contract for delivering Rift events, called like a function; it returns whether delivery
 * succeeded.
 */
package com.elvotec.rift

import com.elvotec.rift.events.RiftEvent

public interface RiftApi {
    suspend operator fun invoke(events: List<RiftEvent>): Boolean
}
