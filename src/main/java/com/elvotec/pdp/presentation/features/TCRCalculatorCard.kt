/*
 * Describes one fee card split into required, optional and ungrouped fee lists, with an optional
 * name and cost.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Cost

data class TCRCalculatorCard(
    val name: String?,
    val requiredFees: List<TCRCalculatorFee>,
    val optionalFees: List<TCRCalculatorFee>,
    val ungroupedFees: List<TCRCalculatorFee>,
    val cost: Cost? = null
) {
    val isEmpty: Boolean
        get() = requiredFees.isEmpty() && optionalFees.isEmpty() && ungroupedFees.isEmpty()

    /**
     * Matches by id only, so a fee with the same id but different other fields still counts as
     * contained.
     */
    fun containsFee(fee: TCRCalculatorFee) =  requiredFees.any { it.id == fee.id }
            || optionalFees.any { it.id == fee.id }
            || ungroupedFees.any { it.id == fee.id }

    companion object {
        val empty = TCRCalculatorCard(null, listOf(), listOf(), listOf())
    }
}
