/*
 * Defines the screens an account bottom sheet can show as parcelable singleton objects, so the
 * current one can be written to a Parcel.
 */
package com.elvotec.main.account.ui

import android.os.Parcelable
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these six states needs no else branch.
 */
sealed class AccountSheetContentState : RentBottomSheetContentState, Parcelable {
    @Parcelize
    object Login : AccountSheetContentState()

    @Parcelize
    object CreateAccount : AccountSheetContentState()

    @Parcelize
    object EditAccount : AccountSheetContentState()

    @Parcelize
    object EditAppTheme : AccountSheetContentState()

    @Parcelize
    object OpenSourceLicenses : AccountSheetContentState()

    @Parcelize
    object PrivacyData : AccountSheetContentState()
}
