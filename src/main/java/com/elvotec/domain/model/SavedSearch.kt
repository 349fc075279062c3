/*
 * Holds the criteria of a search the user saved and moves it between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order. Each nullable field gets a 0/1 presence int, and each list is written as a size followed
 * by enum names. compareTo checks the saved criteria against a live Search using the private
 * compare helpers. The filters extension turns the saved fields into a Filters object.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import timber.log.Timber

data class SavedSearch(
    val id: Int,
    val name: String,
    val notificationEmail: Boolean = false,
    val notificationPush: Boolean = false,
    val searchUrl: String = "",
    val amenities: List<Amenities>? = null,
    val bath: Bathrooms? = null,
    val baths: List<Bathrooms>? = null,
    val bed: Beds? = null,
    val beds: List<Beds>? = null,
    val location: Location,
    val moveInDate: String? = null,
    val petPolicies: Pets? = null,
    val prices: Range? = null,
    val propertyTypes: List<PropertyType> = listOf(),
    val squareFeet: Range? = null,
    val withDeals: Boolean = false,
    val isImplicit: Boolean = false
):Parcelable, Comparable<Search> {

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so reordering either side
     * corrupts every later field. Enums are rebuilt with valueOf, which throws if a written name
     * no longer exists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val amenities = ArrayList<Amenities>(size)
            repeat(size) {
                amenities.add(Amenities.valueOf(parcel.readString()!!))
            }
            amenities
        },
        if (parcel.readInt() == 0) null else Bathrooms.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val baths = ArrayList<Bathrooms>(size)
            repeat(size) {
                baths.add(Bathrooms.valueOf(parcel.readString()!!))
            }
            baths
        },
        if (parcel.readInt() == 0) null else Beds.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val beds = ArrayList<Beds>(size)
            repeat(size) {
                beds.add(Beds.valueOf(parcel.readString()!!))
            }
            beds
        },
        parcelableCreator<Location>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Pets.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcelableCreator<Range>().createFromParcel(parcel),
        kotlin.run {
            val size = parcel.readInt()
            val propertyTypes = ArrayList<PropertyType>(size)
            repeat(size) {
                propertyTypes.add(PropertyType.valueOf(parcel.readString()!!))
            }
            propertyTypes
        },
        if (parcel.readInt() == 0) null else parcelableCreator<Range>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Works as a match test rather than an ordering. It returns 1 only when location and every
     * filter match, and -1 otherwise, including when any exception is logged. It never returns 0.
     */
    override fun compareTo(other: Search): Int {
        try {
            if (other.location?.isMapLocation() == true) {
                // Map locations match only when both bboxes are non-empty and equal element by
                // element, e.g. [1.0, 2.0, 3.0, 4.0] against the same four values.
                if (location.bbox.isNullOrEmpty()) return -1
                if (other.location.bbox.isNullOrEmpty()) return -1
                if (location.bbox.size != other.location.bbox.size) return -1
                location.bbox.forEachIndexed { index, d ->
                    if (other.location.bbox[index] != d) return -1
                }
            } else {
                // For locations that are not map locations, a missing slug on either side counts
                // as a mismatch.
                if (location.locationSlug == null) return -1
                if (other.location?.locationSlug == null) return -1
                if (location.locationSlug != other.location.locationSlug) return -1
            }
            // If other.filters is null, the right side is null, so only a saved search with no bed
            // value passes this check.
            if (this.bed != other.filters?.bedrooms) return -1
            if (this.bath != other.filters?.bathrooms) return -1
            if (this.petPolicies != other.filters?.pets) return -1

            val selectedFilteredPropertyTypes = this.propertyTypes
            val currentSearchPropertyTypes = other.filters?.propertyType ?: listOf()
            val comparePropertyTypes =
                comparePropertyTypes(selectedFilteredPropertyTypes, currentSearchPropertyTypes)
            if (!comparePropertyTypes) return -1

            val amenityComparison = compare(this.amenities, other.filters?.amenities)
            if (!amenityComparison) return -1

            // A missing price on the live search becomes Range(), which then goes through the
            // Range compare below.
            val pricesComparison = compare(this.prices, other.filters?.price ?: Range())
            if (!pricesComparison) return -1

            val squareFeetComparison = compare(this.squareFeet, other.filters?.squareFeet ?: Range())
            if (!squareFeetComparison) return -1
            return 1
        } catch (e: Exception) {
            Timber.e(e)
            return -1
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1/0, and nullable fields are written as a presence int followed by
     * the value. The order here is the contract that the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (notificationEmail) 1 else 0)
        parcel.writeInt(if (notificationPush) 1 else 0)
        parcel.writeString(searchUrl)
        if (amenities == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(amenities.size)
            amenities.forEach {
                parcel.writeString(it.name)
            }
        }
        if (bath == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(bath.name)
        }
        if (baths == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(baths.size)
            baths.forEach {
                parcel.writeString(it.name)
            }
        }
        if (bed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(bed.name)
        }
        if (beds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(beds.size)
            beds.forEach {
                parcel.writeString(it.name)
            }
        }
        // location is non-null, so it is written with no flag and read back through
        // parcelableCreator<Location>.
        location.writeToParcel(parcel, flags)
        parcel.writeString(moveInDate)
        if (petPolicies == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(petPolicies.name)
        }
        if (prices == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            prices.writeToParcel(parcel, flags)
        }
        parcel.writeInt(propertyTypes.size)
        propertyTypes.forEach {
            parcel.writeString(it.name)
        }
        if (squareFeet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            squareFeet.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (withDeals) 1 else 0)
        parcel.writeInt(if (isImplicit) 1 else 0)
    }

    /**
     * Named CREATOR so the Parcelable framework can find it to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<SavedSearch> {
        override fun createFromParcel(parcel: Parcel): SavedSearch {
            return SavedSearch(parcel)
        }

        override fun newArray(size: Int): Array<SavedSearch?> {
            return arrayOfNulls(size)
        }
    }
}

// An empty list is treated as equal to a list holding four property types.
fun comparePropertyTypes(
    surveyPropertyType: List<PropertyType>?,
    savedSearchPropertyType: List<PropertyType>?
): Boolean {
    // Either side being null or empty matches the other side only when it has exactly four
    // entries. null against an empty list is not a match: neither special case applies, and
    // compare(null, []) returns false.
    return try {
        when {
            surveyPropertyType.isNullOrEmpty() && savedSearchPropertyType?.size == 4 -> true
            savedSearchPropertyType.isNullOrEmpty() && surveyPropertyType?.size == 4 -> true
            else -> compare(surveyPropertyType, savedSearchPropertyType)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }
}

/**
 * null equals only null. Otherwise the sizes must match and every filter element must appear in
 * savedSearch, in any order. Occurrences are not counted, so [a, a] against [a, b] passes.
 */
private fun <T> compare(filter: List<T>?, savedSearch: List<T>?): Boolean {
    if (filter == null && savedSearch != null) return false
    if (filter != null && savedSearch == null) return false

    return try {
        if (filter?.size != savedSearch?.size) return false

        // map is used only for its early non-local return, and its result is discarded.
        filter?.map { amenity ->
            if (savedSearch?.contains(amenity) == false) return false
        }
        true
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }

}

/**
 * A null range and a range with both bounds null count as the same. Otherwise min and max must
 * each be equal. For example, null against a range with both bounds null falls to the equality
 * case and returns true.
 */
private fun compare(filter: Range?, savedSearch: Range?): Boolean {
    return try {
        when {
            filter.isNullOrEmpty() && !savedSearch.isNullOrEmpty() -> return false
            !filter.isNullOrEmpty() && savedSearch.isNullOrEmpty() -> return false
            filter?.min == savedSearch?.min && filter?.max == savedSearch?.max -> true
            else -> false
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }
}

/**
 * Treats a Range with neither bound set the same as no Range.
 */
private fun Range?.isNullOrEmpty(): Boolean {
    return this == null || (this.max == null && this.min == null)
}

/**
 * Only the single bed and bath values feed Filters; the beds and baths lists and location do not.
 * The lists are copied with toMutableList, so editing the Filters leaves this SavedSearch
 * unchanged.
 */
val SavedSearch.filters
    get() = Filters(
        prices,
        bed,
        bath,
        petPolicies,
        squareFeet,
        amenities?.toMutableList(),
        propertyType = propertyTypes.toMutableList()
    )
