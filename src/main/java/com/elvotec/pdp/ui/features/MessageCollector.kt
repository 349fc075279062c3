/*
 * Forwards only the message field of each contact form value to the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Arrival order is kept.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.message as T)
    }
}
