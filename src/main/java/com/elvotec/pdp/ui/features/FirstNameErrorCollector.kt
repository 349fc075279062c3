/*
 * Turns each contact form value into its first-name error for the wrapped collector.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.InlineContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class FirstNameErrorCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<InlineContactPropertyForm> {
    /**
     * The other form fields are dropped here.
     */
    override suspend fun emit(value: InlineContactPropertyForm) {
        collector.emit(value.firstNameError as T)
    }
}
