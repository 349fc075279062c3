/*
 * Holds an open time, a close time and a comment as nullable strings. It can be serialized with
 * kotlinx.serialization and passed as a Parcelable.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Time(
    val open: String?,
    val close: String?,
    val comment: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
            override fun createFromParcel(source: Parcel): Time = Time(
                open = source.readString(),
                close = source.readString(),
                comment = source.readString()
            )
            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Field order must match createFromParcel: open, close, comment. writeString accepts null, so
     * no presence flag is needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(open)
        dest.writeString(close)
        dest.writeString(comment)
    }
}
