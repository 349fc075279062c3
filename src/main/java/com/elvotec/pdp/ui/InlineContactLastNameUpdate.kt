/*
 * Turns the view model's onUpdateLastName into a (String) -> Unit bound to one instance, so a text
 * field can forward each edit.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactLastNameUpdate(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "onUpdateLastName",
    "onUpdateLastName(Ljava/lang/String;)V",
    0,
),
    (String) -> Unit {
    /**
     * The last name is forwarded as given; no checks are made here.
     */
    override fun invoke(p0: String) {
        (this.receiver as InlineContactPropertyViewModel).onUpdateLastName(p0)
    }
}
