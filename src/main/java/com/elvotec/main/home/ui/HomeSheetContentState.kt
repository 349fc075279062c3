package com.elvotec.main.home.ui

import android.os.Parcelable
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import kotlinx.parcelize.Parcelize

/**
 * What the home screens' sheet shows: the 3D tours of a listing, opened from [originatingScreen].
 */
sealed class HomeSheetContentState : RentBottomSheetContentState, Parcelable {
    @Parcelize
    data class ThreeDMediaGallery(val listing: Listing, val originatingScreen: TrackingScreenName) : HomeSheetContentState()
}
