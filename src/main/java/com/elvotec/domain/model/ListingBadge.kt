/*
 * Badge kinds a listing can show, NONE marking no badge; parcelable for Android bundles.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ListingBadge : Parcelable {
    NONE,
    SPONSORED,
    INCOME_RESTRICTED,
    SENIOR_LIVING
}
