/*
 * Bundles the account screen's callbacks, each defaulting to a no-op, so callers pass only the
 * ones they handle.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.domain.model.SupportedSocialProvider

data class OnboardingV2AccountActions(
    val onLoggedIn: () -> Unit = {},
    val onLogin: () -> Unit = {},
    val onCreateAccount: () -> Unit = {},
    val onGoogleSignIn: () -> Unit = {},
    val socialLogin: (token: String, provider: SupportedSocialProvider) -> Unit = { _, _ -> },
    val resetState: () -> Unit = {},
)
