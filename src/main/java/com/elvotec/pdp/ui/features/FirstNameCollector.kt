/*
 * Passes each contact form value's first name, and nothing else, to the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class FirstNameCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Suspends until the wrapped collector returns.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.firstName as T)
    }
}
