/*
 * Describes an insurance requirement (who offers it, descriptive text, minimum liability and
 * property amounts, and notes) and writes it into and restores it from an Android Parcel. Strings
 * go into the parcel directly, while each optional integer is split into a presence flag plus its
 * value.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InsuranceFeeInfo(
    val offeredByProperty: String?,
    val requirementInfo: String?,
    val minLiability: Int?,
    val minProperty: Int?,
    val notes: String?,
): Parcelable {

    companion object CREATOR: Parcelable.Creator<InsuranceFeeInfo> {
        override fun createFromParcel(parcel: Parcel): InsuranceFeeInfo {
            return InsuranceFeeInfo(parcel)
        }
        override fun newArray(size: Int): Array<InsuranceFeeInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable ints are preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        offeredByProperty = parcel.readString(),
        requirementInfo = parcel.readString(),
        minLiability = if (parcel.readInt() == 0) null else parcel.readInt(),
        minProperty = if (parcel.readInt() == 0) null else parcel.readInt(),
        notes = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offeredByProperty)
        parcel.writeString(requirementInfo)
        // Parcel has no nullable int, so a 0 or 1 flag comes before each optional integer. The
        // reader takes the flag first and reads a second int only after a nonzero flag:
        // minLiability = 250 writes 1 then 250, while null writes only 0.
        if (minLiability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minLiability)
        }
        if (minProperty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minProperty)
        }
        parcel.writeString(notes)
    }

}
