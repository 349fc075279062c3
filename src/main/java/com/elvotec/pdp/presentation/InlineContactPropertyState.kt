package com.elvotec.pdp.presentation

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing

/**
 * Where the sending of the inline contact form stands; a sent lead carries the similar listings
 * the server offered.
 */
sealed class InlineContactPropertyState {
    /**
     * Nothing sent yet.
     */
    data object Idle : InlineContactPropertyState()
    data object Loading : InlineContactPropertyState()
    /**
     * Keeps the cause so the screen can react to it.
     */
    data class Error(val throwable: Throwable) : InlineContactPropertyState()
    /**
     * The lead that was sent, with the listings offered in return.
     */
    data class Success(
        val leadForm: LeadForm,
        val similarListings: List<Listing>,
    ) : InlineContactPropertyState()
}
