/*
 * Narrows a stream of ContactPropertyForm values to their move-in dates for a LocalDate collector.
 */
package com.elvotec.leads.email.ui

import com.elvotec.leads.email.presentation.ContactPropertyForm
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

class MoveInDateCollector(
    private val collector: FlowCollector<LocalDate>
) : FlowCollector<ContactPropertyForm> {
    /**
     * Emits every form's date, duplicates included, with no filtering.
     */
    override suspend fun emit(value: ContactPropertyForm) = collector.emit(value.moveInDate)
}
