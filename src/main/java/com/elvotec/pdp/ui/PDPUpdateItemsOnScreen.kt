/*
 * Binds the view model's updateItemsOnScreen as a (List<Any>) -> Unit, so a list UI can report
 * which items it currently shows.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPUpdateItemsOnScreen(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    PDPViewModel::class.java,
    "updateItemsOnScreen",
    "updateItemsOnScreen(Ljava/util/List;)V",
    0,
),
    (List<Any>) -> Unit {
    /**
     * The element type is erased, so the signature above names only java.util.List, and the list
     * is passed on as is.
     */
    override fun invoke(p0: List<Any>) {
        (this.receiver as PDPViewModel).updateItemsOnScreen(p0)
    }
}
