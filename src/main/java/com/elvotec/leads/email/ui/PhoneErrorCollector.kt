/*
 * Narrows ContactPropertyForm values to their nullable Int phone error for a downstream collector.
 */
package com.elvotec.leads.email.ui

import com.elvotec.leads.email.presentation.ContactPropertyForm
import kotlinx.coroutines.flow.FlowCollector

/**
 * Null phoneError values are forwarded as well, not skipped.
 */
class PhoneErrorCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<ContactPropertyForm> { override suspend fun emit(value: ContactPropertyForm) = collector.emit(value.phoneError) }
