/*
 * A parcelable sealed type for the two contents an onboarding account bottom sheet can show:
 * account creation or login.
 */
package com.elvotec.onboarding.ui

import android.os.Parcelable

import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import kotlinx.parcelize.Parcelize

@Parcelize
private sealed class OnboardingAccountSheetContentState: RentBottomSheetContentState, Parcelable {
    object CreateAccount: OnboardingAccountSheetContentState()
    object Login: OnboardingAccountSheetContentState()
}
