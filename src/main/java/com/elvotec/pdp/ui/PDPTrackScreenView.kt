/*
 * Binds the view model's trackScreenView as a (TrackingScreenName) -> Unit, so the screen can
 * report which view was shown without a view model reference.
 */
package com.elvotec.pdp.ui

import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackScreenView(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    1,
    receiver,
    PDPViewModel::class.java,
    "trackScreenView",
    "trackScreenView(Lcom/elvotec/domain/service/TrackingScreenName;)V",
    0,
),
    (TrackingScreenName) -> Unit {
    /**
     * The screen name is forwarded unchanged to the receiver.
     */
    override fun invoke(p0: TrackingScreenName) {
        (this.receiver as PDPViewModel).trackScreenView(p0)
    }
}
