/*
 * Models a contact request's progress as idle, loading, failed, or succeeded with the lead form
 * and similar listings.
 */
package com.elvotec.leads.email.presentation

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing

sealed class ContactPropertyState {
    data object Idle : ContactPropertyState()
    data object Loading : ContactPropertyState()
    data object Error : ContactPropertyState()

    data class Success(
        val leadForm: LeadForm,
        val similarListings: List<Listing>
    ) : ContactPropertyState()
}
