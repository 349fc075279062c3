/*
 * Collects the onboarding navigation callbacks; most are nullable and default to null, while
 * search and device-location default to no-ops.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.domain.model.Location

data class OnboardingV2Actions(
    val onBack: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
    val onNext: (() -> Unit)? = null,
    val onNextAsync: (suspend () -> Unit)? = null,
    val onSkip: (() -> Unit)? = null,
    val onSearch: () -> Unit = {},
    val onDeviceLocationClick: (Location) -> Unit = {}
)
