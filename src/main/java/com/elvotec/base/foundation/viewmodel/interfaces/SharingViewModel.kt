/*
 * Reports a listing share to TrackingUseCase as a SHARE event whose parameters always include the
 * listing and include the click type only when one is given, so a null click type sends a
 * one-entry map.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.TrackingUseCase

interface SharingViewModel {
    val trackingUseCase: TrackingUseCase

    fun onListingShared(
        listing: Listing,
        clickType: TrackingClickType? = null,
    ) {
        val map = mutableMapOf<TrackingParameterName, Any>(TrackingParameterName.LISTING to listing)
        if (clickType != null) {
            map += TrackingParameterName.CLICK_TYPE to clickType
        }
        trackingUseCase.trackEvent(TrackingEvent.SHARE, map)
    }
}
