/*
 * Forwards just the email of every contact form value to the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class EmailCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Suspends until the wrapped collector has handled it.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.email as T)
    }

}
