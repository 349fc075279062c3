/*
 * Forwards just the email error of every contact form value to the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class EmailErrorCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * Emits once per form value, in arrival order.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.emailError as T)
    }

}
