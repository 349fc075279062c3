/*
 * Binds the view model's initTimeSpentTracking as a () -> Unit, so the screen can start time-spent
 * tracking without a direct view model reference.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPInitTimeSpentTracking(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    PDPViewModel::class.java,
    "initTimeSpentTracking",
    "initTimeSpentTracking()V",
    0,
),
    () -> Unit {
    /**
     * Arity 0 matches this parameterless call.
     */
    override fun invoke() {
        (this.receiver as PDPViewModel).initTimeSpentTracking()
    }
}
