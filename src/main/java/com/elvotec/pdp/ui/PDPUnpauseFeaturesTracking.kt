/*
 * Binds the view model's unpauseFeaturesTracking as a () -> Unit, which calls the opposite method
 * to the pause wrapper in this package.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPUnpauseFeaturesTracking(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    PDPViewModel::class.java,
    "unpauseFeaturesTracking",
    "unpauseFeaturesTracking()V",
    0,
),
    () -> Unit {
    /**
     * Takes no arguments and only forwards to the receiver.
     */
    override fun invoke() {
        (this.receiver as PDPViewModel).unpauseFeaturesTracking()
    }
}
