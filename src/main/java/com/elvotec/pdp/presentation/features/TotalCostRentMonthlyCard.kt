/*
 * Plain data holder that pairs total and base rent ranges with amenity, insurance, utility, pet
 * and parking cost entries.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Range

data class TotalCostRentMonthlyCard(
    val total: Range,
    val baseRent: Range?,
    val amenityFee: TotalCostRentAmenitySection,
    val insurance: String?,
    val utilities: Map<String, String>?,
    val petPolicies: List<TotalCostRentPetPolicySection>,
    val parking: Map<String, String?>?,
)
