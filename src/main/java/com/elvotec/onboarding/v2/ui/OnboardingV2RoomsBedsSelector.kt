/*
 * A function object that forwards each chosen beds value to the rooms view model's bed handler.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.domain.model.Beds
import com.elvotec.onboarding.v2.presentation.OnboardingV2RoomsViewModel

internal class OnboardingV2RoomsBedsSelector(
    private val viewModel: OnboardingV2RoomsViewModel,
) : (Beds) -> Unit {
    override fun invoke(beds: Beds) = viewModel.onSelectBeds(beds)
}
