/*
 * Binds the view model's trackException as a (Throwable) -> Unit, so error paths can report an
 * exception through a plain callback.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackExceptionDirect(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    PDPViewModel::class.java,
    "trackException",
    "trackException(Ljava/lang/Throwable;)V",
    0,
),
    (Throwable) -> Unit {
    /**
     * The throwable is forwarded as given, without wrapping or filtering.
     */
    override fun invoke(p0: Throwable) {
        (this.receiver as PDPViewModel).trackException(p0)
    }
}
