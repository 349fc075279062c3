/*
 * Narrows a stream of contact forms to their email strings, passing each one to the wrapped
 * collector.
 */
package com.elvotec.leads.requesttourV2.ui

import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ContactInfoForm
import kotlinx.coroutines.flow.FlowCollector

class EmailMapCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    /**
     * Suspends until the downstream collector accepts the value; a value that is not a
     * RequestTourV2ContactInfoForm throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as RequestTourV2ContactInfoForm).email)
    }
}
