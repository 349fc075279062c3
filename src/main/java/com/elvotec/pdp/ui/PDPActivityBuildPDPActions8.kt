/*
 * Exposes PDPViewModel.updateVisibleFeatures, bound to the view model passed in, as a one-argument
 * function that hands the list of currently visible feature types to it.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import com.elvotec.pdp.presentation.features.PDPFeatureType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPActivityBuildPDPActions8(
    viewModel: Any?
) : FunctionReferenceImpl(
    1,
    viewModel,
    PDPViewModel::class.java,
    "updateVisibleFeatures",
    "updateVisibleFeatures(Ljava/util/List;)V",
    0
), (List<PDPFeatureType>) -> Unit {
    override fun invoke(p1: List<PDPFeatureType>) {
        return (this.receiver as PDPViewModel).updateVisibleFeatures(p1)
    }
}
