/*
 * Holds two optional income-eligibility limits as text and makes them usable both with kotlinx
 * serialization and inside an Android Parcel. The parcel form is just the two strings, written and
 * read back in one fixed order.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class IncomeRestrictions (
    val maxAnnualIncome: String?,
    val maxOccupants: String?,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<IncomeRestrictions> {
        override fun createFromParcel(parcel: Parcel): IncomeRestrictions {
            return IncomeRestrictions(parcel)
        }

        override fun newArray(size: Int): Array<IncomeRestrictions?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        maxAnnualIncome = parcel.readString(),
        maxOccupants = parcel.readString()
    )

    /**
     * The write order must match the private parcel constructor, because both fields are strings
     * and a mismatch would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maxAnnualIncome)
        parcel.writeString(maxOccupants)
    }

    override fun describeContents(): Int {
        return 0
    }
}
