/*
 * Holds one polygon as an outer ring of LatLng points plus any number of inner rings, and flattens
 * it into a Parcel. Each list is written as its size followed by its points, with inner rings
 * nested the same way; createFromParcel reads everything back in exactly that order.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class RentMapPolygon(
    val outerRing: List<LatLng>,
    val insideCoordinates: List<List<LatLng>>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(outerRing.size)
            outerRing.forEach { writeParcelable(it, flags) }
            writeInt(insideCoordinates.size)
            insideCoordinates.forEach { ring ->
                writeInt(ring.size)
                ring.forEach { writeParcelable(it, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RentMapPolygon> {
        /**
         * readParcelable returns a nullable LatLng, so each built list is cast to List<LatLng>
         * without a runtime check of its elements.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RentMapPolygon {
            val outerRing = List(parcel.readInt()) {
                parcel.readParcelable<LatLng>(RentMapPolygon::class.java.classLoader)
            } as List<LatLng>
            val insideCoordinates = List(parcel.readInt()) {
                List(parcel.readInt()) {
                    parcel.readParcelable<LatLng>(RentMapPolygon::class.java.classLoader)
                } as List<LatLng>
            }
            return RentMapPolygon(outerRing, insideCoordinates)
        }

        override fun newArray(size: Int): Array<RentMapPolygon?> = arrayOfNulls(size)
    }
}
