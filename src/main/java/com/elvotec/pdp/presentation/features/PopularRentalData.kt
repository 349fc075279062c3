/*
 * Carries a popular-rental count, an optional 3D-tour click callback taking a click type and two
 * screen names, and CTA data keyed by type.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName

data class PopularRentalData(
    private val popularRentalCount: Int?,
    val onThreeDToursClick: ((TrackingClickType?, TrackingScreenName?, TrackingScreenName?) -> Unit)? = null,
    val ctas: Map<CTAType, CTAData>
) {
    /**
     * A null count reads as 0.
     */
    val getViewsCount: Int
        get() = popularRentalCount?: 0
}
