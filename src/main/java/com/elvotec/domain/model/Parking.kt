/*
 * Carries parking details through an Android Parcel. Nullable Boolean and Int fields are written
 * as a presence flag (0 for absent, 1 for present) followed by the value, while nullable strings
 * use writeString's own null handling. Creator must read the fields in exactly this written order.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Parking(
    val assigned: Boolean?,
    val assignedFee: String?,
    val comments: String?,
    val perSpaceFee: String?,
    val totalSpaces: Int?,
    val type: String?
):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: assigned = false writes 1 then 0, while null writes a single 0, so the reader
        // skips the second int.
        if (this.assigned == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (this.assigned) 1 else 0)
        }
        dest.writeString(this.assignedFee)
        dest.writeString(this.comments)
        dest.writeString(this.perSpaceFee)
        if (this.totalSpaces == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.totalSpaces)
        }
        dest.writeString(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Parking> {
        override fun createFromParcel(parcel: Parcel): Parking {
            val assignedNull = parcel.readInt() == 0
            val assigned = if (assignedNull) null else parcel.readInt() != 0
            val assignedFee = parcel.readString()
            val comments = parcel.readString()
            val perSpaceFee = parcel.readString()
            val totalSpacesNull = parcel.readInt() == 0
            // The value int is read only when the preceding flag is nonzero, which keeps the type
            // string after it aligned.
            val totalSpaces = if (totalSpacesNull) null else parcel.readInt()
            val type = parcel.readString()
            return Parking(assigned,assignedFee,comments,perSpaceFee,totalSpaces,type)
        }

        override fun newArray(size: Int): Array<Parking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Parking> = Creator()
    }

}
