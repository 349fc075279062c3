/*
 * Gives view models helpers that forward screen views, exceptions and button clicks to
 * TrackingUseCase. Each click helper sends a BUTTON_CLICK event whose parameter map always holds
 * CLICK_TYPE and SCREEN; the fixed-type helpers differ only in the click type, while
 * trackButtonClick accepts any type plus an optional sub-type.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingClickType.BACK
import com.elvotec.domain.service.TrackingClickType.CANCEL
import com.elvotec.domain.service.TrackingClickType.CLOSE
import com.elvotec.domain.service.TrackingClickType.INCOME_QUALIFIED
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingParameterName.CLICK_SUB_TYPE
import com.elvotec.domain.service.TrackingParameterName.CLICK_TYPE
import com.elvotec.domain.service.TrackingParameterName.SCREEN
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase

/**
 * Implementers supply trackingUseCase; every method delegates to it and keeps no state of its own.
 */
interface ScreenTrackingViewModel {
    val trackingUseCase: TrackingUseCase

    fun trackScreenView(screenName: TrackingScreenName) {
        trackingUseCase.trackScreenView(screenName)
    }

    fun trackCancelClick(screenName: TrackingScreenName) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                CLICK_TYPE to CANCEL,
                SCREEN to screenName,
            )
        )
    }

    fun trackBackClick(screenName: TrackingScreenName) {
        trackingUseCase.trackEvent(TrackingEvent.BUTTON_CLICK, mapOf(
            CLICK_TYPE to BACK,
            SCREEN to screenName,
        ))
    }

    fun trackCloseButton(screen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                CLICK_TYPE to CLOSE,
                SCREEN to screen
            )
        )
    }

    /**
     * Takes no argument because the screen is fixed to INCOME_QUALIFICATION.
     */
    fun trackIncomeQualified() {
        trackingUseCase.trackEvent(
            TrackingEvent.BUTTON_CLICK,
            mapOf(
                CLICK_TYPE to INCOME_QUALIFIED,
                SCREEN to TrackingScreenName.INCOME_QUALIFICATION,
            )
        )
    }

    /**
     * Exceptions skip the event map and go straight to the use case's own exception reporting.
     */
    fun trackException(throwable: Throwable) {
        trackingUseCase.trackException(throwable)
    }

    fun trackButtonClick(
        screenName: TrackingScreenName,
        clickType: TrackingClickType,
        clickSubType: TrackingClickSubType? = null,
    ) {
        // The map is mutable and typed to Any so the sub-type can be added after construction; for
        // example a null clickSubType sends a two-entry map and a non-null one a three-entry map.
        val buttonTrackingMap = mutableMapOf<TrackingParameterName, Any>(
            CLICK_TYPE to clickType,
            SCREEN to screenName,
        )
        clickSubType?.also {
            buttonTrackingMap[CLICK_SUB_TYPE] = it
        }
        trackingUseCase.trackEvent(TrackingEvent.BUTTON_CLICK, buttonTrackingMap)
    }
}
