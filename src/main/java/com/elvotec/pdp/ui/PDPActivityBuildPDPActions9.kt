/*
 * Exposes PDPViewModel.trackFeaturesTimeSpent, bound to the given view model, as a no-argument
 * function, so callers can trigger time-spent tracking without holding the view model.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPActivityBuildPDPActions9(
    viewModel: Any?
) : FunctionReferenceImpl(
    0,
    viewModel,
    PDPViewModel::class.java,
    "trackFeaturesTimeSpent",
    "trackFeaturesTimeSpent()V",
    0
), () -> Unit {
    override fun invoke() {
        return (this.receiver as PDPViewModel).trackFeaturesTimeSpent()
    }
}
