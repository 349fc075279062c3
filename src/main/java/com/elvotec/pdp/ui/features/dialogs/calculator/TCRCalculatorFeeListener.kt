/*
 * Wraps a TCRCalculatorViewModel as a (fee, selected, checkedCount) function so it can be passed
 * wherever a lambda is expected.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import com.elvotec.pdp.presentation.TCRCalculatorViewModel
import com.elvotec.pdp.presentation.features.TCRCalculatorFee

class TCRCalculatorFeeListener(private val viewModel: TCRCalculatorViewModel) :
    (TCRCalculatorFee, Boolean, Int) -> Unit {

    override fun invoke(fee: TCRCalculatorFee, selected: Boolean, checkedCount: Int) {
        viewModel.onFeeChanged(fee, selected, checkedCount)
    }
}
