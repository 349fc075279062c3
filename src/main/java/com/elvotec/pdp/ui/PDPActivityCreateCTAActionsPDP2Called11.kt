/*
 * Exposes PDPViewModel.trackException, bound to the given view model, as a (Throwable) function
 * value that lets callers report an error to the view model's exception tracking.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPActivityCreateCTAActionsPDP2Called11(
    viewModel: Any?
) : FunctionReferenceImpl(
    1,
    viewModel,
    PDPViewModel::class.java,
    "trackException",
    "trackException(Ljava/lang/Throwable;)V",
    0
), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        return (this.receiver as PDPViewModel).trackException(p1)
    }
}
