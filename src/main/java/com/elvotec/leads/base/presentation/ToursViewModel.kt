/*
 * Default tour-request behaviour, written as an interface whose members read the implementer's
 * listing and use cases. Whether a listing's income-restricted notice was seen is read from and
 * recorded through userUseCase, keyed by listing id.
 */
package com.elvotec.leads.base.presentation

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.UserUseCase

interface ToursViewModel {
    val configuration: Configuration
    val leadsUseCase: LeadsUseCase
    val userUseCase: UserUseCase
    val listing: Listing

    /**
     * True only when the listing is income-restricted and userUseCase reports no earlier view for
     * this listing's id.
     */
    val showIncomeRestricted: Boolean
        get() = listing.isIncomeRestricted && !isIncomeRestrictedViewed(listing.id)

    fun incomeRestrictedView(listingId: String) {
        userUseCase.incomeRestrictedView(listingId)
    }

    /**
     * Drops listings whose supported tour type is NONE, then orders the rest by that type's
     * natural ordering; the type is looked up again while sorting.
     */
    fun oclRequestTourListings(similarListings: List<Listing>): List<Listing> =
        similarListings.filter { leadsUseCase.getSupportedTourType(it) != SupportedTourType.NONE }
            .sortedBy { leadsUseCase.getSupportedTourType(it) }

    private fun isIncomeRestrictedViewed(listingId: String) =
        userUseCase.isIncomeRestrictedViewed(listingId)
}
