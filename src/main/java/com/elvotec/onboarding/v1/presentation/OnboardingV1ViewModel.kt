/*
 * Exposes the current location to the first onboarding flow and saves the user's choice through
 * the location use case.
 */
package com.elvotec.onboarding.v1.presentation

import androidx.lifecycle.ViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Location
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.flow.StateFlow

class OnboardingV1ViewModel(
    private val locationUseCase: LocationUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {
    /**
     * This is the use case's own flow, so observers see every value it emits, null included.
     */
    val location: StateFlow<Location?> = locationUseCase.location

    fun onLocationSelected(location: Location) {
        locationUseCase.storeLocation(location)
    }
}
