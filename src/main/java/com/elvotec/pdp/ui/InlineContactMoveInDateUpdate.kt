/*
 * Turns the view model's onUpdateMoveInOnDate into a (LocalDate) -> Unit bound to one instance, so
 * a date picker can report the chosen date as a callback.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactMoveInDateUpdate(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "onUpdateMoveInOnDate",
    "onUpdateMoveInOnDate(Ljava/time/LocalDate;)V",
    0,
),
    (LocalDate) -> Unit {
    /**
     * The date is passed through as given, with no range check in this class.
     */
    override fun invoke(p0: LocalDate) {
        (this.receiver as InlineContactPropertyViewModel).onUpdateMoveInOnDate(p0)
    }
}
