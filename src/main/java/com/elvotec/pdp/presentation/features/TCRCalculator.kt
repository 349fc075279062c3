/*
 * Groups three fee cards and an optional disclaimer; isEmpty is true only when every card has no
 * fees.
 */
package com.elvotec.pdp.presentation.features

data class TCRCalculator(
    val monthly: TCRCalculatorCard,
    val moveIn: TCRCalculatorCard,
    val whenUsed: TCRCalculatorCard,
    val disclaimer: String? = null
){
    val isEmpty: Boolean
        get() = monthly.isEmpty && moveIn.isEmpty && whenUsed.isEmpty
}
