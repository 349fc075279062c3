/*
 * Wraps a nullable Int collector so each contact form it receives is reduced to its phoneError
 * field.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm

class PhoneErrorCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Int?>) : kotlinx.coroutines.flow.FlowCollector<InlineContactPropertyForm> {
    override suspend fun emit(value: InlineContactPropertyForm) {
        // A null phoneError is forwarded unchanged.
        collector.emit(value.phoneError)
    }
}
