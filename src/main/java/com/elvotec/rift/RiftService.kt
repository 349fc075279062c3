package com.elvotec.rift

import com.elvotec.rift.events.RiftEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class RiftService(private val api: RiftApi, scope: CoroutineScope) {
    /**
     * emit only suspends once 15 undelivered events are buffered beyond what the collector has
     * taken.
     */
    private val queue = MutableSharedFlow<RiftEvent>(extraBufferCapacity = 15)
    init {
        scope.launch {
            // Events are sent in batches of at most 10, or whatever has arrived after 5 seconds.
            queue.bufferTimeout(10, 5.seconds)
                .collect { list -> api(list) }
        }
    }
    
    /**
     * Events are queued one by one, so a long list can span several batches.
     */
    suspend fun track(events: List<RiftEvent>) {
        events.forEach { queue.emit(it) }
    }
}
