package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents a promotional deal shown on a listing.
 *
 * @param description The deal text.
 * @param couponCategory The coupon category of the deal, if any.
 */
@Parcelize
@Serializable
data class ListingDeal(val description: String?, val couponCategory: String? = null) : Parcelable
