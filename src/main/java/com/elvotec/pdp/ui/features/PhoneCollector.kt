/*
 * Wraps a string collector so each contact form it receives is reduced to its phone field.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm

class PhoneCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<String>) : kotlinx.coroutines.flow.FlowCollector<InlineContactPropertyForm> {
    override suspend fun emit(value: InlineContactPropertyForm) {
        // Suspends until the wrapped collector has handled the value.
        collector.emit(value.phone)
    }
}
