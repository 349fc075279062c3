/*
 * Enumerates six listing property types, parcelable so values can travel in Android parcels.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ListingPropertyType : Parcelable {
    APARTMENTS,
    HOUSE,
    TOWNHOME,
    CONDO,
    DUPLEX,
    TRIPLEX;
}
