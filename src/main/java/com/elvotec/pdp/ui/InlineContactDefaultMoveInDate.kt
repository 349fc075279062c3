/*
 * Exposes the bound view model's getDefaultMoveInDate as a () -> LocalDate value, so callers can
 * read the default date without holding the view model.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InlineContactDefaultMoveInDate(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "getDefaultMoveInDate",
    "getDefaultMoveInDate()Ljava/time/LocalDate;",
    0,
),
    () -> LocalDate {
    override fun invoke(): LocalDate {
        // Each call asks the receiver again; nothing is cached here, so the result follows
        // whatever the view model returns at that moment.
        return (this.receiver as InlineContactPropertyViewModel).getDefaultMoveInDate()
    }
}
