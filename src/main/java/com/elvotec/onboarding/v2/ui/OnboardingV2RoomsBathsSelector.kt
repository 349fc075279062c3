/*
 * Adapts the rooms view model to a plain bathrooms callback, passing each selected value to its
 * bath handler.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.domain.model.Bathrooms
import com.elvotec.onboarding.v2.presentation.OnboardingV2RoomsViewModel

internal class OnboardingV2RoomsBathsSelector(
    private val viewModel: OnboardingV2RoomsViewModel,
) : (Bathrooms) -> Unit {
    override fun invoke(bathrooms: Bathrooms) {
        viewModel.onSelectBaths(bathrooms)
    }
}
