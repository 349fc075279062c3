/*
 * RiftApi that sends nothing: it logs the serialized body at verbose level and returns false, with
 * a warning, only if serialization throws.
 */
package com.elvotec.rift

import com.elvotec.rift.events.RiftEvent
import com.elvotec.rift.serializers.RiftEventsSerializer
import timber.log.Timber

public class DisabledRiftApi(private val serializer: RiftEventsSerializer) : RiftApi {
    override suspend fun invoke(events: List<RiftEvent>): Boolean = runCatching {
        Timber.tag("DisabledRift").v("body: ${serializer(events)}")
    }.onFailure(Timber::w).isSuccess
}
