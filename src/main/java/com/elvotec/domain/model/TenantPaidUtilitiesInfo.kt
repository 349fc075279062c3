/*
 * Carries a tenant-paid utilities summary as a Parcelable, so it can be passed through an Android
 * Parcel. writeToParcel and CREATOR must handle fields in the same order: bed count, estimate
 * flag, monthly total, notes, utilities. Each nullable primitive is preceded by an int presence
 * flag.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TenantPaidUtilitiesInfo(
    val bedCount: Int?,
    val isEstimate: Boolean?,
    val monthlyTotal: String?,
    val notes: String?,
    val utilities: List<String>?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TenantPaidUtilitiesInfo> = object : Parcelable.Creator<TenantPaidUtilitiesInfo> {
            // Reads in the order writeToParcel writes. The first readInt is the presence flag, so
            // a flag of 1 then 3 gives bedCount 3, and a flag of 0 gives null and reads no value.
            override fun createFromParcel(source: Parcel): TenantPaidUtilitiesInfo = TenantPaidUtilitiesInfo(
                bedCount = if (source.readInt() != 0) source.readInt() else null,
                isEstimate = if (source.readInt() != 0) source.readInt() != 0 else null,
                monthlyTotal = source.readString(),
                notes = source.readString(),
                utilities = source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<TenantPaidUtilitiesInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (bedCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bedCount)
        }
        if (isEstimate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stored as an int after the flag, so true writes 1,1 and false writes 1,0.
            dest.writeInt(if (isEstimate) 1 else 0)
        }
        dest.writeString(monthlyTotal)
        dest.writeString(notes)
        // A null list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(utilities)
    }
}
