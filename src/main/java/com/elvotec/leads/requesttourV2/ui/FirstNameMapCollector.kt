/*
 * Sends the firstName of each upstream contact form on to the wrapped String collector, keeping
 * emission order.
 */
package com.elvotec.leads.requesttourV2.ui

import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ContactInfoForm
import kotlinx.coroutines.flow.FlowCollector

class FirstNameMapCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    /**
     * Any emitted value that is not a RequestTourV2ContactInfoForm throws ClassCastException
     * before the downstream collector sees it.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as RequestTourV2ContactInfoForm).firstName)
    }
}
