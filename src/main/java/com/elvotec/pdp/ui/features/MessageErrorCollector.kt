/*
 * Forwards only the message error of each contact form value, one per value, to the wrapped
 * collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class MessageErrorCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.messageError as T)
    }
}
