/*
 * Holds a count and list of listings plus optional location details, and turns them into an
 * Android Parcel and back. writeToParcel and CREATOR must handle the same fields in the same
 * order. Each nullable number or enum gets a 0/1 flag first, and the shape object is stored as
 * JSON text.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class ListingsResponse(
    val total: Int,
    val listings: List<Listing>,
    val lat: Double? = null,
    val lng: Double? = null,
    val name: String? = null,
    val locationSlug: String? = null,
    val seoPath: String? = null,
    val shapeFile: JSONObject? = null,
    val type: LocationSearchType? = null
) : Parcelable {
    /**
     * Only a negative total counts as empty, so a total of zero is not empty.
     */
    fun isEmpty(): Boolean = total < 0

    override fun describeContents(): Int = 0

    /**
     * Total comes first, then a size-prefixed block of listings, so the reader knows how many
     * Listing entries to rebuild.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(listings.size)
        for (listing in listings) {
            listing.writeToParcel(dest, flags)
        }
        // A 0 flag stands alone for null; 1 is followed by the double, since writeDouble has no
        // null form.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        dest.writeString(name)
        dest.writeString(locationSlug)
        dest.writeString(seoPath)
        // JSONObject is not itself parcelable, so its text form is written, and a missing shape
        // becomes a null string.
        dest.writeString(shapeFile?.toString())
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum goes in by constant name, which valueOf maps back when reading.
            dest.writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingsResponse> =
            object : Parcelable.Creator<ListingsResponse> {
                override fun createFromParcel(parcel: Parcel): ListingsResponse {
                    val total = parcel.readInt()
                    val count = parcel.readInt()
                    val items = ArrayList<Listing>(count)
                    repeat(count) {
                        items.add(Listing.CREATOR.createFromParcel(parcel))
                    }
                    val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val lng = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val name = parcel.readString()
                    val locationSlug = parcel.readString()
                    val seoPath = parcel.readString()
                    // The shape file is written as its JSON text and parsed back here.
                    val shapeFile = parcel.readString()?.let { JSONObject(it) }
                    // A 1 flag guarantees a name string follows, hence the non-null assertion;
                    // valueOf throws for a name matching no constant.
                    val type = if (parcel.readInt() == 0) null else LocationSearchType.valueOf(parcel.readString()!!)
                    return ListingsResponse(
                        total,
                        items,
                        lat,
                        lng,
                        name,
                        locationSlug,
                        seoPath,
                        shapeFile,
                        type,
                    )
                }

                override fun newArray(size: Int): Array<ListingsResponse?> = arrayOfNulls(size)
            }
    }
}
