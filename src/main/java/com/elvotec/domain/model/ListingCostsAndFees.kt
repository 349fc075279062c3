/*
 * Overall estimated costs and fees plus a per-unit breakdown, with an optional disclaimer
 * defaulting to null.
 */
package com.elvotec.domain.model

data class ListingCostsAndFees(
    val estimatedCostsAndFees: EstimatedCostsAndFees,
    val estimatedCostsAndFeesByUnit: List<EstimatedCostsAndFees>,
    val disclaimer: String? = null
)
