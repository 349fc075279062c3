/*
 * Turns the view model's onUpdateEmailAddress into a (String) -> Unit tied to one instance, so an
 * input field can push every edited email into it.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactEmailAddressUpdate(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "onUpdateEmailAddress",
    "onUpdateEmailAddress(Ljava/lang/String;)V",
    0,
),
    (String) -> Unit {
    /**
     * The text is passed on unchanged, with no trimming or checks here.
     */
    override fun invoke(p0: String) {
        (this.receiver as InlineContactPropertyViewModel).onUpdateEmailAddress(p0)
    }
}
