/*
 * Adapts a collector of contact-info forms so that only each form's nullable email error reaches
 * the wrapped collector.
 */
package com.elvotec.leads.requesttour.ui

import com.elvotec.leads.requesttour.presentation.RequestTourContactInfoForm
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoEmailErrorCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<RequestTourContactInfoForm> {
    /**
     * A null error is forwarded as null rather than skipped, so downstream code can see that the
     * error has cleared.
     */
    override suspend fun emit(value: RequestTourContactInfoForm) = collector.emit(value.emailError)
}
