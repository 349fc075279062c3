/*
 * Carries viewed listings plus a total count across Parcel boundaries. The list goes out as a size
 * prefix, then each reference in order, then total, and createFromParcel reads them back in
 * exactly that order.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ViewedListingsResponse(
    val viewedListings: List<ViewedListingReference>,
    val total: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many entries to decode; an empty list writes 0.
        dest.writeInt(viewedListings.size)
        viewedListings.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<ViewedListingsResponse> {
        override fun createFromParcel(parcel: Parcel): ViewedListingsResponse {
            val size = parcel.readInt()
            val viewedListings = buildList {
                // For a size of 3, three references are read back to back before total.
                repeat(size) {
                    this@buildList.add(ViewedListingReference.CREATOR.createFromParcel(parcel))
                }
            }

            val total = parcel.readInt()
            return ViewedListingsResponse(viewedListings, total)
        }

        override fun newArray(size: Int): Array<ViewedListingsResponse?> {
            return arrayOfNulls(size)
        }
    }


}
