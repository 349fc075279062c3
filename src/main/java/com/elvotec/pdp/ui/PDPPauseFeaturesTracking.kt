/*
 * Binds the view model's pauseFeaturesTracking as a () -> Unit, so the screen can pause feature
 * tracking through a plain callback.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPPauseFeaturesTracking(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    PDPViewModel::class.java,
    "pauseFeaturesTracking",
    "pauseFeaturesTracking()V",
    0,
),
    () -> Unit {
    /**
     * Paired with the unpause wrapper in this package, which calls the opposite method.
     */
    override fun invoke() {
        (this.receiver as PDPViewModel).pauseFeaturesTracking()
    }
}
