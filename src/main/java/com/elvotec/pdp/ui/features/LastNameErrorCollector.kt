/*
 * Narrows a stream of contact form values to their last-name errors for the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class LastNameErrorCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Suspends until the wrapped collector returns.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.lastNameError as T)
    }
}
