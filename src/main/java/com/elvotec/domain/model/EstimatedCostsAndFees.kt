/*
 * Groups a unit's cost and fee data; every field defaults to null.
 */
package com.elvotec.domain.model

data class EstimatedCostsAndFees(
    val unitId: String? = null,
    val costs: ListingCosts? = null,
    val fees: ListingFees? = null
)
