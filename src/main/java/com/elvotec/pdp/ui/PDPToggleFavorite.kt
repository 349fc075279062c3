/*
 * Binds the view model's toggleFavorite as a () -> Unit, so a favorite button can flip the state
 * without holding the view model.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPToggleFavorite(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    PDPViewModel::class.java,
    "toggleFavorite",
    "toggleFavorite()V",
    0,
),
    () -> Unit {
    /**
     * Any toggle logic lives in the receiver; nothing is decided here.
     */
    override fun invoke() {
        (this.receiver as PDPViewModel).toggleFavorite()
    }
}
