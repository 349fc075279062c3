/*
 * Provides Idle, a parcelable bottom sheet content state that carries no data.
 */
package com.elvotec.base.foundation.composable.features

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RentBottomSheetContentStateDefault  : RentBottomSheetContentState, Parcelable {
    @Parcelize
    data object Idle : RentBottomSheetContentStateDefault()


}
