/*
 * Binds the view model's trackFloorPlanClicked as a (FloorPlanUnit?, String?) -> Unit, so a floor
 * plan item can report a click along with an optional unit and text.
 */
package com.elvotec.pdp.ui

import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackFloorPlanClicked(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    2,
    receiver,
    PDPViewModel::class.java,
    "trackFloorPlanClicked",
    "trackFloorPlanClicked(Lcom/elvotec/domain/model/FloorPlanUnit;Ljava/lang/String;)V",
    0,
),
    (FloorPlanUnit?, String?) -> Unit {
    /**
     * Both values may be null and are forwarded as they are; no null check happens here.
     */
    override fun invoke(p0: FloorPlanUnit?, p1: String?) {
        (this.receiver as PDPViewModel).trackFloorPlanClicked(p0, p1)
    }
}
