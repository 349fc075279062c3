/*
 * Lists each kind of content that can fill a bottom sheet, as one sealed variant each. Objects
 * stand for sheets that need no data, while data classes carry the values their sheet needs.
 * Because every variant is Parcelable through @Parcelize, a chosen state can be written to a
 * Bundle and restored.
 */
package com.elvotec.pdp.ui

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.presentation.features.TotalCostRentDisclaimer
import com.elvotec.pdp.ui.features.dialogs.RentTab
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class PDPSheetContentState :
    RentBottomSheetContentState,
    Parcelable {

    @Parcelize
    object SchoolSectionDisclaimer : PDPSheetContentState(), Parcelable

    @Parcelize
    object TCRCalculator : PDPSheetContentState(), Parcelable

    @Parcelize
    data class ListingMapBottomSheet(
        val latLng: LatLng,
        val tab: RentTab,
    ) : PDPSheetContentState(), Parcelable

    @Parcelize
    data class TCRDisclaimerState(
        val disclaimer: TotalCostRentDisclaimer?,
    ) : PDPSheetContentState(), Parcelable

    @Parcelize
    data class FloorPlanContentState(
        val floorPlan: FloorPlan,
        val specialsData: SpecialsData,
        val unit: FloorPlanUnit? = null,
    ) : PDPSheetContentState(), Parcelable

    @Parcelize
    object MediaGallery : PDPSheetContentState(), Parcelable

    @Parcelize
    data class OCLBottomSheet(
        val leadForm: LeadForm,
        val similarListings: List<Listing>,
    ) : PDPSheetContentState(), Parcelable
}
