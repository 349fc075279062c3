/*
 * Narrows a stream of contact forms to their move-in dates by wrapping a downstream date
 * collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm

class MoveInDateCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<java.time.LocalDate?>) : kotlinx.coroutines.flow.FlowCollector<InlineContactPropertyForm> {
    override suspend fun emit(value: InlineContactPropertyForm) {
        // A null move-in date is forwarded unchanged.
        collector.emit(value.moveInDate)
    }
}
