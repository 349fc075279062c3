/*
 * Parcelable deal data where only deals and dealTypes are parceled, and the message, visibility
 * flag and title are derived from them on construction.
 */
package com.elvotec.pdp.presentation.features

import android.os.Parcelable
import com.elvotec.domain.model.DealType
import com.elvotec.domain.model.ListingDeal
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialsData(
    val deals: List<ListingDeal>,
    val dealTypes: List<DealType>? = null
) : Parcelable {
    @IgnoredOnParcel
    val specialsMessage = if(deals.isEmpty()) null else deals[0].description

    /**
     * False when there are no deals or the first description is blank.
     */
    @IgnoredOnParcel
    val showSpecialsSection = !specialsMessage.isNullOrBlank()

    @IgnoredOnParcel
    internal val title = if(!dealTypes.isNullOrEmpty()) dealTypes[0].text else null
}
