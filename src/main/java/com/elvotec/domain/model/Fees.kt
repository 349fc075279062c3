package com.elvotec.domain.model

/**
 * The fees a listing states on its detail page.
 */
data class Fees(
    val applicationFee: String? = null,
    val adminFee: String? = null,
    val insurance: InsuranceFeeInfo? = null,
    val amenity: AmenityFeeInfo? = null,
    val salesTax: Double? = null,
    val utilities: UtilitiesFeeInfo? = null,
    val brokerFee: Int? = null,
)
