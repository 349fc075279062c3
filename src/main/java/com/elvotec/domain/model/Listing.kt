/*
 * Holds one listing record as constructor properties that kotlinx.serialization can encode and
 * that Android can pass between components as a Parcel. Derived getters turn raw fields into flags
 * and enum choices, such as which badge to show, how the total price is labelled, and whether
 * three phone numbers are present. writeToParcel and Creator.createFromParcel form a pair. The
 * writer emits fields in constructor order, with a 1/0 presence int before each nullable object,
 * number or list and a size int before each list's items, and the reader consumes exactly that
 * sequence. A change to one side must be mirrored in the other, or every later field is read from
 * the wrong bytes.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Only constructor properties are encoded by the serialization plugin; the getters below have no
 * backing fields, so they never appear in encoded output. isFavorite is the one var, so it can be
 * flipped on an existing instance, and it still takes part in equals, hashCode and copy. hasDeals
 * is true when the first dealTypes entry has non-blank text or the first deal has a non-null
 * couponCategory; later entries are never checked.
 */
@Serializable
data class Listing(
    val id: String,
    val address: String? = null,
    val addressFull: String? = null,
    val bathText: String? = null,
    val bedText: String? = null,
    val deals: List<ListingDeal> = listOf(),
    val dealsText: String? = null,
    val hasHdTour: Boolean? = null,
    val hasPriceDrops: Boolean = false,
    val hdTours: List<ListingHDTour> = listOf(),
    var isFavorite: Boolean = false,
    val isSpotlight: Boolean = false,
    val location: Location? = null,
    val name: String? = null,
    val officeHours: List<OfficeHour> = listOf(),
    val phoneApps: String? = null,
    val phoneAppsText: String? = null,
    val phoneAppsOrganic: String? = null,
    val phoneAppsOrganicText: String? = null,
    val phoneAppsPush: String? = null,
    val phoneAppsPushText: String? = null,
    val phoneAppsSem: String? = null,
    val phoneAppsSemText: String? = null,
    val photos: List<Photo>? = null,
    val price: Int? = null,
    val priceText: String? = null,
    val propertyManagementCompany: PropertyManagementCompany? = null,
    val propertyType: ListingPropertyType? = null,
    val revenue: Double = 0.0,
    val squareFeetText: String? = null,
    val tplSource: String? = null,
    val unitsAvailableText: String? = null,
    val unitsAvailable: Int? = null,
    val urlPathname: String? = null,
    val videoTours: List<ListingVideo> = listOf(),
    val isSwapPhoneEligible: Boolean = false,
    val appNumber: String? = null,
    val leadQuestions: List<LeadQuestions> = listOf(),
    val leadPhoneRequired: Boolean = false,
    val nvrpl: Double? = null,
    val categoryBadges: List<String> = listOf(),
    val leasingTerms: List<String> = listOf(),
    val specialTerms: String? = null,
    val incomeRestrictions: List<IncomeRestrictions> = listOf(),
    val requestTourOptOut: Boolean = false,
    val listingTier: String? = null,
    val leadMoveInDateRequired: Boolean = false,
    val squareFeetRange: Range? = null,
    val priceDrop: PriceDrop? = null,
    val dealTypes: List<DealType>? = null,
    val bedCountData: List<BedCountData>? = null,
    val beds: AggregatesLowHigh? = null,
    val baths: AggregatesLowHigh? = null,
    val hasTotalCostWithFees: Boolean = false,
    val hasTotalCostWithFeesMessaging: Boolean = false,
) : Parcelable {

    // Computed properties
    val hasDeals: Boolean
        get() = dealTypes?.firstOrNull()?.text?.isNotBlank() == true || 
                 (deals.isNotEmpty() && deals.first().couponCategory != null)
    
    // Returns ACTIVE_USERS for every listing; no field is consulted.
    val leadType: LeadType
        get() = LeadType.ACTIVE_USERS
    
    val isIncomeRestricted: Boolean
        get() = categoryBadges.contains("Income Restricted")
    
    val isSeniorLiving: Boolean
        get() = categoryBadges.contains("Senior Living")
    
    // Checks run in order and the first match wins. Badges ["Senior Living", "Income Restricted"]
    // give INCOME_RESTRICTED, and a spotlight listing carrying either badge never gets SPONSORED.
    // Badge text must match exactly, including case.
    val listingBadge: ListingBadge
        get() = when {
            isIncomeRestricted -> ListingBadge.INCOME_RESTRICTED
            isSeniorLiving -> ListingBadge.SENIOR_LIVING
            isSpotlight -> ListingBadge.SPONSORED
            else -> ListingBadge.NONE
        }
    
    // A null, empty or whitespace-only name falls back to address, which may itself be null. For
    // example, name "  " with address "12 Oak St" yields "12 Oak St".
    val nameOrAddress: String?
        get() = if (name.isNullOrBlank()) address else name
    
    // True only when the push, organic and SEM numbers are all non-blank. phoneApps itself is not
    // checked, and one blank entry among the three makes the result false.
    val hasProvisionedPhones: Boolean
        get() = listOf(phoneAppsPush, phoneAppsOrganic, phoneAppsSem).all { !it.isNullOrBlank() }
    
    // Case-sensitive exact match, so "zillow" or a null source gives false.
    val isZillow: Boolean
        get() = tplSource == "ZILLOW"
    
    // Without hasTotalCostWithFeesMessaging the result is NONE. With it, a ZILLOW source picks
    // TOTAL_PRICE or FEES_MAY_APPLY according to hasTotalCostWithFees. Any other source gives
    // NON_ZILLOW whatever hasTotalCostWithFees holds.
    val totalPriceType: ListingTotalPriceType
        get() = when {
            isZillow && hasTotalCostWithFeesMessaging && hasTotalCostWithFees -> ListingTotalPriceType.TOTAL_PRICE
            isZillow && hasTotalCostWithFeesMessaging && !hasTotalCostWithFees -> ListingTotalPriceType.FEES_MAY_APPLY
            !isZillow && hasTotalCostWithFeesMessaging -> ListingTotalPriceType.NON_ZILLOW
            else -> ListingTotalPriceType.NONE
        }
    
    // Appends the id as a query parameter after a slash: base "B" and id "42" give
    // "B/?listingId=42". A base already ending in a slash produces a double slash.
    fun getShareUrl(base: String): String {
        return "$base/?listingId=$id"
    }
    
    // Joins base and urlPathname with no separator, so the path must carry its own leading slash.
    // A null urlPathname is rendered by the string template as the text "null".
    fun getListingUrl(base: String): String {
        return "$base$urlPathname"
    }

    // Zero means no special objects, such as file descriptors, are flagged in the parcel contents.
    override fun describeContents(): Int {
        return 0
    }

    // Fields go out in constructor order because createFromParcel reads them back positionally;
    // inserting, removing or reordering a write here shifts every following read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(address)
        parcel.writeString(addressFull)
        parcel.writeString(bathText)
        parcel.writeString(bedText)
        // The size precedes the items so the reader knows how many to create; an empty list writes
        // just 0.
        parcel.writeInt(deals.size)
        deals.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(dealsText)
        // hasHdTour has three states. A presence int comes first, and the value int follows only
        // when it is non-null, so null costs one int and true or false cost two.
        parcel.writeInt(hasHdTour?.let { 1 } ?: 0)
        if (hasHdTour != null) parcel.writeInt(if (hasHdTour) 1 else 0)
        parcel.writeInt(if (hasPriceDrops) 1 else 0)
        parcel.writeInt(hdTours.size)
        hdTours.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isSpotlight) 1 else 0)
        parcel.writeInt(if (location != null) 1 else 0)
        location?.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(officeHours.size)
        officeHours.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(phoneApps)
        parcel.writeString(phoneAppsText)
        parcel.writeString(phoneAppsOrganic)
        parcel.writeString(phoneAppsOrganicText)
        parcel.writeString(phoneAppsPush)
        parcel.writeString(phoneAppsPushText)
        parcel.writeString(phoneAppsSem)
        parcel.writeString(phoneAppsSemText)
        // Nullable lists carry a presence flag and then a size. This keeps null distinct from an
        // empty list after a round trip.
        parcel.writeInt(if (photos != null) 1 else 0)
        photos?.let {
            parcel.writeInt(it.size)
            it.forEach { photo -> photo.writeToParcel(parcel, flags) }
        }
        // Nullable numbers use the same flag-then-value shape, so a null price writes a single 0
        // and no value slot.
        parcel.writeInt(if (price != null) 1 else 0)
        price?.let { parcel.writeInt(it) }
        parcel.writeString(priceText)
        parcel.writeInt(if (propertyManagementCompany != null) 1 else 0)
        propertyManagementCompany?.writeToParcel(parcel, flags)
        parcel.writeInt(if (propertyType != null) 1 else 0)
        propertyType?.writeToParcel(parcel, flags)
        parcel.writeDouble(revenue)
        parcel.writeString(squareFeetText)
        parcel.writeString(tplSource)
        parcel.writeString(unitsAvailableText)
        parcel.writeInt(if (unitsAvailable != null) 1 else 0)
        unitsAvailable?.let { parcel.writeInt(it) }
        parcel.writeString(urlPathname)
        parcel.writeInt(videoTours.size)
        videoTours.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isSwapPhoneEligible) 1 else 0)
        parcel.writeString(appNumber)
        parcel.writeInt(leadQuestions.size)
        // Lead questions are written by enum constant name and restored with valueOf. Reading a
        // name the enum does not contain throws IllegalArgumentException.
        leadQuestions.forEach { parcel.writeString(it.name) }
        parcel.writeInt(if (leadPhoneRequired) 1 else 0)
        parcel.writeInt(if (nvrpl != null) 1 else 0)
        nvrpl?.let { parcel.writeDouble(it) }
        // writeStringList records the size and then each string, matching createStringArrayList on
        // the read side. Both lists are non-null here, so the !! on read holds for data written by
        // this method.
        parcel.writeStringList(categoryBadges)
        parcel.writeStringList(leasingTerms)
        parcel.writeString(specialTerms)
        parcel.writeInt(incomeRestrictions.size)
        incomeRestrictions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (requestTourOptOut) 1 else 0)
        parcel.writeString(listingTier)
        parcel.writeInt(if (leadMoveInDateRequired) 1 else 0)
        parcel.writeInt(if (squareFeetRange != null) 1 else 0)
        squareFeetRange?.writeToParcel(parcel, flags)
        parcel.writeInt(if (priceDrop != null) 1 else 0)
        priceDrop?.writeToParcel(parcel, flags)
        parcel.writeInt(if (dealTypes != null) 1 else 0)
        if (dealTypes != null) {
            parcel.writeInt(dealTypes.size)
            dealTypes.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (bedCountData != null) 1 else 0)
        if (bedCountData != null) {
            parcel.writeInt(bedCountData.size)
            bedCountData.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (beds != null) 1 else 0)
        beds?.writeToParcel(parcel, flags)
        parcel.writeInt(if (baths != null) 1 else 0)
        baths?.writeToParcel(parcel, flags)
        // These two flags are the last slots. A new field must be written and read at the same
        // position in both methods.
        parcel.writeInt(if (hasTotalCostWithFees) 1 else 0)
        parcel.writeInt(if (hasTotalCostWithFeesMessaging) 1 else 0)
    }

    // Kotlin evaluates the positional constructor arguments left to right, which is what keeps
    // each read aligned with the matching write.
    class Creator : Parcelable.Creator<Listing> {
        override fun createFromParcel(parcel: Parcel): Listing {
            // The id slot is read with !!, so a parcel whose first string is null throws instead
            // of building a Listing.
            return Listing(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<ListingDeal>().apply {
                    // The creator runs once per element, driven by the size int written at the
                    // same position by writeToParcel.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ListingDeal>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                mutableListOf<ListingHDTour>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ListingHDTour>().createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel),
                parcel.readString(),
                mutableListOf<OfficeHour>().apply {
                    // OfficeHour items are read through the type's own CREATOR field. Elsewhere,
                    // parcelableCreator looks the creator up from the reified type.
                    repeat(parcel.readInt()) {
                        add(OfficeHour.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<Photo>().apply {
                    // The first readInt is the presence flag. Only when it is non-zero is a size
                    // read and that many photos created; otherwise the property stays null rather
                    // than empty.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Photo>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PropertyManagementCompany>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ListingPropertyType>().createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                mutableListOf<ListingVideo>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ListingVideo>().createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                mutableListOf<LeadQuestions>().apply {
                    // readString()!! throws if the slot holds null, and valueOf throws for any
                    // name not in LeadQuestions.
                    repeat(parcel.readInt()) {
                        add(LeadQuestions.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                mutableListOf<IncomeRestrictions>().apply {
                    repeat(parcel.readInt()) {
                        add(IncomeRestrictions.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<Range>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceDrop>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<DealType>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<DealType>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<BedCountData>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<BedCountData>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<AggregatesLowHigh>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AggregatesLowHigh>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested length, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<Listing?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Listing> = Creator()
    }
}
