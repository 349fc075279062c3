/*
 * Holds the onboarding flow chosen from configuration and records button-click tracking for the
 * onboarding screens. Both tracking methods send a BUTTON_CLICK event. Its parameters carry the
 * click type and the screen where the click happened.
 */
package com.elvotec.onboarding.presentation

import androidx.lifecycle.ViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.onboarding.onboardingFlow

class OnboardingViewModel(
    override val trackingUseCase: TrackingUseCase,
    configuration: Configuration,
) : ViewModel(), ScreenTrackingViewModel {
    /**
     * Read once at construction, so a configuration change after that does not affect an existing
     * view model.
     */
    val whichFlow = configuration.onboardingFlow

    fun trackNextButton(screen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.NEXT,
                TrackingParameterName.SCREEN to screen,
            ),
        )
    }

    /**
     * Matches trackNextButton except that the click type is SKIP.
     */
    fun trackSkipButton(screen: TrackingScreenName) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.SKIP,
                TrackingParameterName.SCREEN to screen,
            ),
        )
    }
}
