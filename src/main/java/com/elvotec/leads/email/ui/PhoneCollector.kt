/*
 * Narrows ContactPropertyForm values to their phone strings for a String collector.
 */
package com.elvotec.leads.email.ui

import com.elvotec.leads.email.presentation.ContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

class PhoneCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ContactPropertyForm> {
    /**
     * Forwards each phone unchanged, duplicates included.
     */
    override suspend fun emit(value: ContactPropertyForm) = collector.emit(value.phone)
}
