/*
 * Holds one day's label and its list of Time entries, serializable with kotlinx.serialization and
 * passable through an Android Parcel. writeToParcel writes the day, then the list size, then each
 * Time in order, and Creator reads that same sequence back, so both sides must change together.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OfficeHour(
    val day: String,
    val times: List<Time>
):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.day)
        dest.writeInt(this.times.size)
        this.times.forEach{
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OfficeHour> {
        override fun createFromParcel(parcel: Parcel): OfficeHour {
            val day = parcel.readString()
            // The count written ahead of the entries says how many Time records follow, so the
            // loop reads exactly that many.
            val timesSize = parcel.readInt()
            val times = mutableListOf<Time>()
            repeat(timesSize) {
                times.add(parcel.let { Time.CREATOR.createFromParcel(it) })
            }
            // day!! throws NullPointerException if the parcel yields null for the day string.
            return OfficeHour(day!!, times)
        }

        override fun newArray(size: Int): Array<OfficeHour?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeHour> = Creator()
    }

}
