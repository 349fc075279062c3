/*
 * Binds the view model's resetFavoritesError as a () -> Unit, so UI code can clear the favorites
 * error through a callback.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPResetFavoritesError(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    PDPViewModel::class.java,
    "resetFavoritesError",
    "resetFavoritesError()V",
    0,
),
    () -> Unit {
    /**
     * Takes no arguments; it only forwards to the receiver.
     */
    override fun invoke() {
        (this.receiver as PDPViewModel).resetFavoritesError()
    }
}
