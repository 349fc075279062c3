/*
 * Binds the view model's trackSectionExpand as a (TrackingClickType, Boolean) -> Unit, so an
 * expandable section can report its click type and state.
 */
package com.elvotec.pdp.ui

import com.elvotec.domain.service.TrackingClickType
import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackSectionExpand(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    2,
    receiver,
    PDPViewModel::class.java,
    "trackSectionExpand",
    "trackSectionExpand(Lcom/elvotec/domain/service/TrackingClickType;Z)V",
    0,
),
    (TrackingClickType, Boolean) -> Unit {
    /**
     * Parameter order matches the signature: click type first, then the boolean, which appears as
     * Z.
     */
    override fun invoke(p0: TrackingClickType, p1: Boolean) {
        (this.receiver as PDPViewModel).trackSectionExpand(p0, p1)
    }
}
