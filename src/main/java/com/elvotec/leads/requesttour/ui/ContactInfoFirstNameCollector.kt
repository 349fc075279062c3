/*
 * Adapts a collector of contact-info forms so that only the first-name string of each form is
 * passed on.
 */
package com.elvotec.leads.requesttour.ui

import com.elvotec.leads.requesttour.presentation.RequestTourContactInfoForm
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoFirstNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<RequestTourContactInfoForm> {
    /**
     * Forwards every form's first name in arrival order, including repeats, and waits for the
     * wrapped collector to return.
     */
    override suspend fun emit(value: RequestTourContactInfoForm) = collector.emit(value.firstName)
}
