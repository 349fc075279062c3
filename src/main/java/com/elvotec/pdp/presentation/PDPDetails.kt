/*
 * Collects everything the property details page needs for one listing into a single value, built
 * from the listing detail, the listing summary and a set of flags. The `val`s with initializers
 * are computed once, when the object is created. They wrap parts of the detail into per-section
 * data objects. The `get()` properties recompute their answer on each read, but they only read
 * constructor values and those section objects. Together they decide which sections of the page
 * are shown.
 */
package com.elvotec.pdp.presentation

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.Phone
import com.elvotec.pdp.presentation.features.AmenitiesData
import com.elvotec.pdp.presentation.features.GettingAroundData
import com.elvotec.pdp.presentation.features.LeasingTermsData
import com.elvotec.pdp.presentation.features.LocationData
import com.elvotec.pdp.presentation.features.OfficeHoursData
import com.elvotec.pdp.presentation.features.ParkingData
import com.elvotec.pdp.presentation.features.PetsSectionData
import com.elvotec.pdp.presentation.features.SchoolsData
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.presentation.features.TotalCostRentData

/**
 * Equality and `copy` of this data class cover only the constructor parameters, not the derived
 * section data below.
 */
data class PDPDetails(
    val listingDetail: ListingDetail,
    val listingSummary: Listing,
    val isReportListingEnabled: Boolean,
    val isEmailFormEnabled: Boolean,
    val showCallButton: Boolean,
    val isTouringEnabled: Boolean,
    val popularRentalsThreshold: Long,
    val isTCREnabled: Boolean,
    val filters: Filters?,
    val phone: Phone,
    val isInlineContactFormEnabled: Boolean,
    val showTCRCalculator: Boolean,
) {
    /**
     * True when the summary marks the listing as income restricted, as senior living, or both.
     */
    val showIncomeBanners = listingSummary.isIncomeRestricted || listingSummary.isSeniorLiving

    val specialsData = SpecialsData(
        deals = listingDetail.deals,
        dealTypes = listingDetail.dealTypes
    )
    val petsSectionData = PetsSectionData(
        petPolicies = listingDetail.petPolicies
    )
    val parkingData = ParkingData(listingDetail.parking)
    val officeHoursData = OfficeHoursData(listingDetail.officeHours)

    val schoolsData = SchoolsData(
        schools = listingDetail.schools
    )
    val amenitiesData = AmenitiesData(
        amenities = listingDetail.amenitiesWithGroups
    )
    val leasingTermsData = LeasingTermsData(
        leasingTerms = listingDetail.leasingTerms,
        specialTerms = listingDetail.specialTerms,
        incomeRestrictions = listingDetail.incomeRestrictions
    )
    val getAroundData = GettingAroundData(
        listingDetail.name, listingDetail.walkScore
    )
    val locationData = LocationData(
        listingDetail.location,
        listingDetail.address,
        listingDetail.addressFull
    )
    /**
     * Null when the detail has no floor plans, even if fees, pets or parking exist. `selectedBeds`
     * is null when no filters are set.
     */
    val totalCostRentData = listingDetail.floorPlans?.let {
        TotalCostRentData.getInstance(
            floorPlans = it,
            fees = listingDetail.fees,
            petPolicies = listingDetail.petPolicies,
            parking = listingDetail.parking,
            propertyDisclaimer = listingDetail.disclaimer,
            selectedBeds = filters?.bedrooms
        )
    }

    val showHighlights: Boolean
        get() = !listingDetail.amenitiesHighlighted.isNullOrEmpty()

    /**
     * Needs at least one contact channel, and is always hidden while the inline contact form is
     * on. For example, email on with the inline form on gives false.
     */
    val showContactSection: Boolean
        get() = (isEmailFormEnabled || showCallButton || isTouringEnabled) && !isInlineContactFormEnabled

    /**
     * Any single source of content is enough: a non-blank description, any of the four nullable
     * fields, or the `isZillow` flag.
     */
    val showAbout: Boolean
        get() = !listingDetail.description.isNullOrBlank() ||
                listingDetail.propertyManagementCompany != null ||
                listingDetail.propertyType != null ||
                listingDetail.totalUnits != null ||
                listingDetail.mlsInfo != null ||
                listingDetail.isZillow

    val showSimilarProperties: Boolean
        get() = listingDetail.similar.isNotEmpty()

    val showFloorPlans: Boolean
        get() = !listingDetail.floorPlans.isNullOrEmpty()

    val showToursVideos: Boolean
        get() = listingSummary.hdTours.isNotEmpty() || listingSummary.videoTours.isNotEmpty()

    val showPopularRental: Boolean
        get() {
            val count = listingDetail.popularRentalsCount
            val hasSpecials = specialsData.showSpecialsSection

            // Specials always suppress this badge, and a missing count never shows it. For
            // example, with threshold 10, a count of 12 and no specials it shows, while a count of
            // 9 or a null count does not.
            return !hasSpecials && count != null && count >= popularRentalsThreshold
        }

    val showTotalCostRentSection: Boolean
        get() {
            // The feature flag must be on and the calculator off, and at least one cost source
            // must exist. For example, null floor plans and null fees with one parking entry is
            // still enough.
            return isTCREnabled &&
                    (listingDetail.floorPlans != null ||
                            listingDetail.fees != null ||
                            listingDetail.petPolicies.isNotEmpty() ||
                            listingDetail.parking.isNotEmpty()) &&
                    !showTCRCalculator
        }

    val showFees: Boolean
        get() {
            // Standalone fees and the total-cost section never show together.
            if (showTotalCostRentSection) return false
            // Null fees make both checks true for "null or empty", so the result is false.
            return !listingDetail.fees?.adminFee.isNullOrEmpty() ||
                    !listingDetail.fees?.applicationFee.isNullOrEmpty()
        }

    /**
     * Evaluated once at construction, unlike the getters. It needs the call button plus both a
     * non-blank number and non-blank text.
     */
    val showInlineContactFormPhone: Boolean = showCallButton &&
            !phone.phoneNumber.isNullOrBlank() &&
            !phone.phoneText.isNullOrBlank()
}
