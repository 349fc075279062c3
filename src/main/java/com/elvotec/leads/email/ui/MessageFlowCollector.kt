/*
 * Passes only the message of each emitted ContactPropertyForm on to the wrapped collector.
 */
package com.elvotec.leads.email.ui

import com.elvotec.leads.email.presentation.ContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class MessageFlowCollector<T>(
    private val collector: FlowCollector<Any?>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type makes this cast throw.
        collector.emit((value as ContactPropertyForm).message)
    }
}
