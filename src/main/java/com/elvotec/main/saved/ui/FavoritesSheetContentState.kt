/*
 * Lists what the favorites bottom sheet can show: a sign-in prompt, or a 3D media gallery for one
 * listing.
 */
package com.elvotec.main.saved.ui

import android.os.Parcel
import android.os.Parcelable
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.model.Listing
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over this state can cover both cases exhaustively.
 */
sealed class FavoritesSheetContentState : RentBottomSheetContentState, Parcelable {
    @Parcelize
    data object SignIn : FavoritesSheetContentState()
    @Parcelize
    data class ThreeDMediaGallery(val listing: Listing) : FavoritesSheetContentState()
}
