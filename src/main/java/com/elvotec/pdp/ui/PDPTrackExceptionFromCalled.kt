/*
 * Binds the view model's trackException as a (Throwable) -> Unit, giving one more separate class
 * with the same target and signature.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackExceptionFromCalled(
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
     * Passes the throwable on without changing it.
     */
    override fun invoke(p0: Throwable) {
        (this.receiver as PDPViewModel).trackException(p0)
    }
}
