/*
 * Describes how a rental area is drawn on a map: optional polygons, two optional bounding boxes
 * and a zoom level. getZoomTo chooses which bounds the camera fits. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel stores values
 * without names.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLngBounds

data class RentMapConfig(
    val mapPolygons: List<RentMapPolygon>? = null,
    val shapeBoundingBox: LatLngBounds? = null,
    val zoomBounds: LatLngBounds? = null,
    val zoomLevel: Float = DEFAULT_ZOOM,
) : Parcelable {
    /**
     * Prefers the shape's box over zoomBounds, and returns null only when both are null.
     */
    fun getZoomTo(): LatLngBounds? = shapeBoundingBox ?: zoomBounds

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag tells whether the polygon list is present
        mapPolygons?.let {
            dest.writeInt(1)
            // The size follows the flag so the reader can build the list; two polygons give 1, 2,
            // then two polygon records.
            dest.writeInt(it.size)
            it.forEach { polygon -> polygon.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeParcelable(shapeBoundingBox, flags)
        dest.writeParcelable(zoomBounds, flags)
        dest.writeFloat(zoomLevel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RentMapConfig> {
        override fun createFromParcel(parcel: Parcel): RentMapConfig {
            val polygons = if (parcel.readInt() != 0) {
                List(parcel.readInt()) { RentMapPolygon.createFromParcel(parcel) }
            } else {
                null
            }
            val shapeBoundingBox = parcel.readParcelable<LatLngBounds>(RentMapConfig::class.java.classLoader)
            val zoomBounds = parcel.readParcelable<LatLngBounds>(RentMapConfig::class.java.classLoader)
            val zoomLevel = parcel.readFloat()
            return RentMapConfig(polygons, shapeBoundingBox, zoomBounds, zoomLevel)
        }

        override fun newArray(size: Int): Array<RentMapConfig?> = arrayOfNulls(size)
    }
}
