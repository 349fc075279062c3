/*
 * Submits sign-up through the view model, passing the sign-up route's tracking screen name.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.main.account.presentation.AccountSignUpViewModel

suspend fun submitSignUp(model: AccountSignUpViewModel) {
        model.signUp(OnboardingV2Screen.SignUpRoute.trackingScreenName)
}
