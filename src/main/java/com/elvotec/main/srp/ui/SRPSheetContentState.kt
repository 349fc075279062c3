/*
 * Lists the contents the search results bottom sheet can show. Being sealed lets a when over it be
 * exhaustive, and being Parcelable lets a state be written to a Parcel.
 */
package com.elvotec.main.srp.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.model.Listing

sealed class SRPSheetContentState : RentBottomSheetContentState, Parcelable {
    @Parcelize
    object SignIn : SRPSheetContentState()

    @Parcelize
    object SearchSaved : SRPSheetContentState()

    @Parcelize
    data class ThreeDMediaGallery(val listing: Listing) : SRPSheetContentState()

    @Parcelize
    object Filters : SRPSheetContentState()
}
