/*
 * Holds one pet policy's rent, fee, deposit and limit values; every field except id defaults to
 * null, so callers pass only known values.
 */
package com.elvotec.pdp.presentation.features

import android.os.Parcelable
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.domain.model.Range
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalCostRentPetPolicySection(
    val id: PetPolicyIds?,
    val additionalRentText: String? = null,
    val additionalRent: Double? = null,
    val max: Int? = null,
    val deposit: Double? = null,
    val initialFee: Range? = null,
    val comment: String? = null,
    val weightRestriction: Int? = null,
) : Parcelable
