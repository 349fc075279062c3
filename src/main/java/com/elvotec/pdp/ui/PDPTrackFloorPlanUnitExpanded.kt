/*
 * Binds the view model's trackFloorPlanUnitExpanded as a (Boolean, String) -> Unit, so an
 * expandable floor plan row can report its expand state.
 */
package com.elvotec.pdp.ui

import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PDPTrackFloorPlanUnitExpanded(
    receiver: PDPViewModel,
) : FunctionReferenceImpl(
    2,
    receiver,
    PDPViewModel::class.java,
    "trackFloorPlanUnitExpanded",
    "trackFloorPlanUnitExpanded(ZLjava/lang/String;)V",
    0,
),
    (Boolean, String) -> Unit {
    /**
     * The Z in the signature above is the JVM primitive boolean, which matches this Boolean
     * parameter.
     */
    override fun invoke(p0: Boolean, p1: String) {
        (this.receiver as PDPViewModel).trackFloorPlanUnitExpanded(p0, p1)
    }
}
