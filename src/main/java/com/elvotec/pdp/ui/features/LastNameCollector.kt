/*
 * Forwards the last name of every contact form value to the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class LastNameCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Emits once per form value.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.lastName as T)
    }
}
