/*
 * Maps the remote onboarding-flow string to an OnboardingFlow value.
 */
package com.elvotec.onboarding

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration

val Configuration.onboardingFlow: OnboardingFlow
    get() {
        // Any value other than "v2" gives V1, including unknown strings and different casing.
        return when (string(RemoteConfigurationKeys.ONBOARDING_FLOW, "v1")) {
            "v1" -> OnboardingFlow.V1
            "v2" -> OnboardingFlow.V2
            else -> OnboardingFlow.V1
        }
    }
