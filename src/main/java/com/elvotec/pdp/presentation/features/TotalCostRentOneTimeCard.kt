/*
 * Holds the one-time costs of a rental: a required total range, optional fee and deposit ranges,
 * pet policy sections and a broker fee.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Range

data class TotalCostRentOneTimeCard(
    val total: Range,
    val applicationFee: Range?,
    val adminFee: Range?,
    val securityDeposit: Range?,
    val petPolicies: List<TotalCostRentPetPolicySection>,
    val brokerFee: Int?,
)
