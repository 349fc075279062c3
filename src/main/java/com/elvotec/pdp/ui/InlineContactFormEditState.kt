/*
 * Binds the view model's onFormEditState as a no-argument callback, so UI code can signal the
 * form's edit state through a plain () -> Unit.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactFormEditState(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "onFormEditState",
    "onFormEditState()V",
    0,
),
    () -> Unit {
    /**
     * Takes no input, which is why arity 0 is passed above.
     */
    override fun invoke() {
        (this.receiver as InlineContactPropertyViewModel).onFormEditState()
    }
}
