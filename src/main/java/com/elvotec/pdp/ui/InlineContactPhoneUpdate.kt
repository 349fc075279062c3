/*
 * Turns the view model's onUpdatePhone into a (String) -> Unit bound to one instance, so the phone
 * field can forward each edit as entered.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactPhoneUpdate(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "onUpdatePhone",
    "onUpdatePhone(Ljava/lang/String;)V",
    0,
),
    (String) -> Unit {
    /**
     * No formatting or checks happen here.
     */
    override fun invoke(p0: String) {
        (this.receiver as InlineContactPropertyViewModel).onUpdatePhone(p0)
    }
}
