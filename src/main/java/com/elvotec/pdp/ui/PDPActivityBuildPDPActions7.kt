/*
 * Exposes PDPViewModel.updateFeatureExpanded, bound to the view model given at construction, as a
 * (PDPFeatureType, Boolean) function value that UI code can call to report a feature's expanded
 * state.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import com.elvotec.pdp.presentation.features.PDPFeatureType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPActivityBuildPDPActions7(
    viewModel: Any?
) : FunctionReferenceImpl(
    2,
    viewModel,
    PDPViewModel::class.java,
    "updateFeatureExpanded",
    "updateFeatureExpanded(Lcom/elvotec/pdp/presentation/features/PDPFeatureType;Z)V",
    0
), (PDPFeatureType, Boolean) -> Unit {
    override fun invoke(p1: PDPFeatureType, p2: Boolean) {
        // Both arguments go through unchanged, and the cast throws ClassCastException if the bound
        // object is not a PDPViewModel.
        return (this.receiver as PDPViewModel).updateFeatureExpanded(p1, p2)
    }
}
