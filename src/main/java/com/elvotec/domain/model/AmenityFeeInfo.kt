/*
 * Fees.amenity holds it; fee, type and notes may each be null.
 */
package com.elvotec.domain.model

data class AmenityFeeInfo(
    val fee: Double?,
    val feeType: String?,
    val notes: String?,
)
