/*
 * Carries an amenity fee's display value, monthly or yearly flag, and notes between screens.
 */
package com.elvotec.pdp.presentation.features

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalCostRentAmenitySection(
    val value: String?,
    val isMonthly: Boolean,
    val isYearly: Boolean,
    val notes: String?,
) : Parcelable
