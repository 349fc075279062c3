/*
 * Models the outcomes of a one-click lead attempt as a closed set of states, each holding the
 * listing, the listing list and the lead type, so a `when` over them can be exhaustive.
 */
package com.elvotec.leads.ocl.presentation

import com.elvotec.domain.model.Listing

/**
 * Each subclass overrides these properties and passes the same values up, so reads through the
 * base type match the subclass.
 */
sealed class OneClickLeadState(
    open val listing: Listing,
    open val listings: List<Listing>,
    open val leadType: OCLLeadType
) {

    /**
     * showFeedback is true unless the caller passes false.
     */
    data class Skip(
        override val listing: Listing,
        override val listings: List<Listing>,
        override val leadType: OCLLeadType,
        val showFeedback: Boolean = true
    ) : OneClickLeadState(listing, listings, leadType)

    data class SuccessfulSubmission(
        override val listing: Listing,
        override val listings: List<Listing>,
        override val leadType: OCLLeadType,
        val showFeedback: Boolean = true
    ) : OneClickLeadState(listing, listings, leadType)

    data class ErrorSubmission(
        override val listing: Listing,
        override val listings: List<Listing>,
        override val leadType: OCLLeadType,
        val throwable: Throwable
    ) : OneClickLeadState(listing, listings, leadType)

    data class ExtraInfoRequired(
        override val listing: Listing,
        override val listings: List<Listing>,
        override val leadType: OCLLeadType
    ) : OneClickLeadState(listing, listings, leadType)

}
