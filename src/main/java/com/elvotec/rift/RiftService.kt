package com.elvotec.rift

import com.elvotec.rift.events.RiftEvent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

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
        // The queue keeps nothing for a collector that has not subscribed yet, so a batch tracked
        // right after the service is made waits for it instead of being dropped.
        queue.subscriptionCount.first { it > 0 }
        events.forEach { queue.emit(it) }
    }
}

// Groups upstream values into lists of at most [size]; a tick of [duration] flushes a non-empty partial list.
fun <T> Flow<T>.bufferTimeout(size: Int, duration: Duration): Flow<List<T>> = flow {
    coroutineScope {
        val buffer = ArrayList<T>(size)
        val ticker = ticker(duration.inWholeMilliseconds)

        try {
            // collect runs in its own producer coroutine so select can wait on upstream values and
            // ticks together; when upstream completes the channel closes and onReceive throws.
            val events = produce { collect { send(it) } }
            while (isActive) {
                var timeout = false
                select {
                    events.onReceive {
                        buffer.add(it)
                    }
                    ticker.onReceive {
                        timeout = true
                    }
                }

                // A tick on an empty buffer emits nothing, so no empty lists reach downstream.
                if (buffer.size == size || (timeout && buffer.isNotEmpty())) {
                    // Copy before clear, because the same buffer is reused for the next batch.
                    emit(buffer.toList())
                    buffer.clear()
                }
            }
        } catch (_: ClosedReceiveChannelException) {
            // Upstream finished: flush whatever remains, since no further tick will arrive.
            if (buffer.isNotEmpty()) {
                emit(buffer.toList())
            }
        } finally {
            // Cancel the ticker so its coroutine does not keep the scope alive after completion or
            // failure.
            ticker.cancel()
        }
    }
}
