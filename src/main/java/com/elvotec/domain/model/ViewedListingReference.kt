/*
 * Records one listing a user viewed, with its view time and an optional contact time, and makes it
 * Parcelable by hand. writeToParcel and createFromParcel must handle the fields in the same order:
 * contactedAt, listing, viewedAt.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class ViewedListingReference(
    val contactedAt: LocalDateTime? = null,
    val listing: Listing,
    val viewedAt: LocalDateTime
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(contactedAt)
        // Listing writes its fields inline, so the creator must read them back from this same
        // parcel position.
        listing.writeToParcel(dest, flags)
        dest.writeSerializable(viewedAt)
    }

    companion object CREATOR : Parcelable.Creator<ViewedListingReference> {
        override fun createFromParcel(parcel: Parcel): ViewedListingReference {
            return ViewedListingReference(
                parcel.readSerializable() as LocalDateTime?,
                Listing.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDateTime,
            )
        }

        override fun newArray(size: Int): Array<ViewedListingReference?> {
            return arrayOfNulls(size)
        }
    }


}
