/*
 * Extracts the lastNameError from each upstream contact form and passes it on to the wrapped Int?
 * collector unchanged.
 */
package com.elvotec.leads.requesttourV2.ui

import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ContactInfoForm
import kotlinx.coroutines.flow.FlowCollector

class LastNameErrorMapCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<T> {
    /**
     * The nullable error is forwarded as is; a value that is not a RequestTourV2ContactInfoForm
     * throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as RequestTourV2ContactInfoForm).lastNameError)
    }
}
