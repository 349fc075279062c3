/*
 * Holds one floor plan's listing data and hand-writes its Parcelable form. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in exactly that order,
 * so the two must always change together. Nullable numbers, the status enum and nested objects get
 * a 0/1 presence flag before the value. Lists get a count before their elements. Strings and the
 * date are written raw. CREATOR sends unparceling through the Parcel constructor, and the three
 * Boolean properties are worked out from the stored fields on each access.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.time.LocalDateTime

/**
 * availabilityStatusCode is the only parameter without a default, so every caller must pass it,
 * even when it is null.
 */
data class FloorPlan(
    val id: String? = null,
    val amenities: List<String> = listOf(),
    val availabilityStatusCode: AvailabilityStatus?,
    val availabilityText: String? = null,
    val availableCount: Int? = null,
    val availableDate: LocalDateTime? = null,
    val bathCount: Int? = null,
    val bathText: String? = null,
    val bedCount: Int? = null,
    val bedsAndBathsText: String? = null,
    val bedText: String? = null,
    val image3dFurnished: Photo? = null,
    val image3dUnfurnished: Photo? = null,
    val imageFloorPlan: Photo? = null,
    val photos: List<Photo> = listOf(),
    val coupon: Coupon? = null,
    val halfBathText: String? = null,
    val halfBathCount: Int? = null,
    val name: String? = null,
    val priceRange: Range? = null,
    val priceRangeText: String? = null,
    val sqFtRange: Range? = null,
    val units: List<FloorPlanUnit> = listOf(),
    val priceDrop: Int? = null,
    val deposit: Double? = null
) : Parcelable {
    /**
     * True when at least one of the three single images is set; the photos list does not count
     * here.
     */
    val hasMedia: Boolean
        get() = (imageFloorPlan != null
                || image3dUnfurnished != null
                || image3dFurnished != null)
    /**
     * A future move date still counts as available, and a null status gives false.
     */
    val isAvailable: Boolean
        get() = (availabilityStatusCode === AvailabilityStatus.AVAILABLE_WITH_COUNT
                || availabilityStatusCode === AvailabilityStatus.AVAILABLE_WITHOUT_COUNT
                || availabilityStatusCode === AvailabilityStatus.UNAVAILABLE_WITH_FUTURE_MOVE_DATE)
    /**
     * Widens isAvailable by UNKNOWN: a status of UNKNOWN gives isAvailable false but this true.
     */
    val isTotalCostCount: Boolean
        get() = isAvailable || availabilityStatusCode === AvailabilityStatus.UNKNOWN

    /**
     * Each argument mirrors the matching write in writeToParcel. A flag of 0 yields null, and any
     * other flag reads the value. A list count of 0 gives an empty list. Nested objects are read
     * straight from their creators with no class name in the stream, because the writer calls
     * their writeToParcel directly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readInt().let{ if (it == 0) null else AvailabilityStatus.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcel.readInt() },
        parcel.readSerializable() as LocalDateTime?,
        parcel.readInt().let{ if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Photo>().createFromParcel(parcel) },
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Photo>().createFromParcel(parcel) },
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Photo>().createFromParcel(parcel) },
        parcel.readInt().let{ arrayListOf<Photo>().apply{ repeat(it){_ -> add(parcelableCreator<Photo>().createFromParcel(parcel))}} },
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Coupon>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Range>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let{ if (it == 0) null else parcelableCreator<Range>().createFromParcel(parcel) },
        parcel.readInt().let{ arrayListOf<FloorPlanUnit>().apply{ repeat(it){_ -> add(parcelableCreator<FloorPlanUnit>().createFromParcel(parcel))}} },
        parcel.readInt().let{ if (it == 0) null else parcel.readInt() },
        parcel.readInt().let{ if (it == 0) null else parcel.readDouble() }
    )

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A set bathCount of 2 writes 1 then 2, while a null bathCount writes only 0, so the reader
     * knows whether a value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeStringList(amenities)
        if(availabilityStatusCode == null) writeInt(0) else { writeInt(1); writeString(availabilityStatusCode.name) }
        writeString(availabilityText)
        if(availableCount == null) writeInt(0) else { writeInt(1); writeInt(availableCount) }
        writeSerializable(availableDate)
        if(bathCount == null) writeInt(0) else { writeInt(1); writeInt(bathCount) }
        writeString(bathText)
        if(bedCount == null) writeInt(0) else { writeInt(1); writeInt(bedCount) }
        writeString(bedsAndBathsText)
        writeString(bedText)
        if(image3dFurnished == null) writeInt(0) else { writeInt(1); image3dFurnished.writeToParcel(this, flags) }
        if(image3dUnfurnished == null) writeInt(0) else { writeInt(1); image3dUnfurnished.writeToParcel(this, flags) }
        if(imageFloorPlan == null) writeInt(0) else { writeInt(1); imageFloorPlan.writeToParcel(this, flags) }
        // Each photo is written inline after the count. The constructor repeats the read that many
        // times.
        writeInt(photos.size);  photos.forEach{ it.writeToParcel(this, flags) }
        if(coupon == null) writeInt(0) else { writeInt(1); coupon.writeToParcel(this, flags) }
        writeString(halfBathText)
        if(halfBathCount == null) writeInt(0) else { writeInt(1); writeInt(halfBathCount) }
        writeString(name)
        if(priceRange == null) writeInt(0) else { writeInt(1); priceRange.writeToParcel(this, flags) }
        writeString(priceRangeText)
        if(sqFtRange == null) writeInt(0) else { writeInt(1); sqFtRange.writeToParcel(this, flags) }
        // Units use the same count-then-elements layout as photos.
        writeInt(units.size);   units.forEach{ it.writeToParcel(this, flags) }
        if(priceDrop == null) writeInt(0) else { writeInt(1); writeInt(priceDrop) }
        // deposit is the last value, so a new field must be added at the same position here and in
        // the Parcel constructor.
        if(deposit == null) writeInt(0) else { writeInt(1); writeDouble(deposit) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloorPlan> = object : Parcelable.Creator<FloorPlan> {
            override fun createFromParcel(parcel: Parcel): FloorPlan {
                return FloorPlan(parcel)
            }

            // Returns an array of nulls that the caller fills in.
            override fun newArray(size: Int): Array<FloorPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
