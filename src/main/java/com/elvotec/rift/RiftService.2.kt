package com.elvotec.rift

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import kotlin.time.Duration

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
