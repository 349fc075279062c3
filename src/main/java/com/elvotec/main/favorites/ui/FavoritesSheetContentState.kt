/*
 * Defines the bottom-sheet contents the favorites screen can open. Being Parcelable lets the state
 * be saved and restored along with its listing.
 */
package com.elvotec.main.favorites.ui

import android.os.Parcelable

import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.model.Listing

import kotlinx.parcelize.Parcelize

sealed class FavoritesSheetContentState: RentBottomSheetContentState, Parcelable {
    @Parcelize
    data class ThreeDMediaGallery(val listing: Listing): FavoritesSheetContentState()
}
