/*
 * Converts the generated GraphQL listing-detail fragment, and the similar-listings query results,
 * into the app's domain models. The public asListingDetail drives the work and hands each nested
 * section to a private mapper that copies it field by field into a domain type. Absent optional
 * sections become null, or empty lists where orEmpty is applied. Lists whose elements may be null
 * are filtered with mapNotNull. Price drops are mapped first and passed into the floor plan
 * mapping so each plan carries its own drop. Generated enums are translated with exhaustive when
 * expressions, so a new generated constant stops compilation until it gets a branch.
 */
package com.elvotec.networking.extensions

import com.elvotec.domain.model.AmenityFeeInfo
import com.elvotec.domain.model.AmenityWithGroup
import com.elvotec.domain.model.BaseScore
import com.elvotec.domain.model.BaseScoreWithDescription
import com.elvotec.domain.model.Category
import com.elvotec.domain.model.DealType
import com.elvotec.domain.model.DetailLocation
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.Coupon
import com.elvotec.domain.model.Fees
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.FloorPlanPriceDrop
import com.elvotec.domain.model.IncludedUtilitiesInfo
import com.elvotec.domain.model.IncomeRestrictions
import com.elvotec.domain.model.InsuranceFeeInfo
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.ListingPropertyType
import com.elvotec.domain.model.MLSInfo
import com.elvotec.domain.model.OfficeHour
import com.elvotec.domain.model.Parking
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.Photo
import com.elvotec.domain.model.PriceDrop
import com.elvotec.domain.model.PropertyManagementCompany
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.School
import com.elvotec.domain.model.TenantPaidUtilitiesInfo
import com.elvotec.domain.model.Time
import com.elvotec.domain.model.UtilitiesFeeInfo
import com.elvotec.domain.model.WalkScore
import com.elvotec.networking.generated.SimilarListingsSearchQuery
import com.elvotec.networking.generated.fragment.FloorPlanFragment
import com.elvotec.networking.generated.fragment.ListingDetailFragment
import com.elvotec.networking.generated.type.PetPolicyIds
import com.elvotec.networking.generated.type.PropertyType

/**
 * Missing similar listings, income restrictions and schools give empty lists, while other missing
 * sections such as fees, location or walkScore stay null. priceDrops is mapped twice from the same
 * input: once for the listing-wide drop and once to give asFloorPlans the per-plan drops.
 * specialTerms is turned into text with toString, whatever its fragment type. popularRentalsCount
 * is taken from pdpViews.
 */
fun ListingDetailFragment.asListingDetail(): ListingDetail = ListingDetail(
    id = id,
    name = name,
    amenitiesWithGroups = amenitiesWithGroups.mapAmenitiesWithGroup(),
    amenitiesHighlighted = amenitiesHighlighted,
    fees = fees?.toFees(),
    petPolicies = petPolicies.mapPetPolicies(),
    officeHours = officeHours.mapOfficeHours(),
    address = address,
    addressFull = addressFull,
    location = location?.toDetailLocation(),
    walkScore = walkScore?.asWalkScore(),
    similar = similar?.asListings().orEmpty(),
    totalUnits = totalUnits,
    leasingTerms = leasingTerms,
    specialTerms = specialTerms?.toString(),
    incomeRestrictions = incomeRestrictions?.asIncomeRestrictions().orEmpty(),
    schools = schools?.asSchools().orEmpty(),
    parking = parking.asParking(),
    propertyManagementCompany = propertyManagementCompany?.asPropertyManagementCompany(),
    propertyType = propertyType?.toPropertyType(),
    deals = deals.asListingDeals(),
    dealTypes = dealTypes?.asListingDealTypes(),
    urlPathname = urlPathname,
    priceDrop = this.priceDrops.asPriceDrops(),
    floorPlans = floorPlans?.asFloorPlans(this.priceDrops.asPriceDrops().floorPlansPriceDrop),
    description = description,
    popularRentalsCount = pdpViews,
    phoneDesktopText = phoneDesktopText,
    mlsInfo = mlsInfo?.asMLSInfo(),
    tplSource = tplsource,
    disclaimer = disclaimer
)

/**
 * The overall drop is passed through unchanged, and the per-floor-plan entries are converted by
 * asFloorPlanPriceDrop.
 */
private fun ListingDetailFragment.PriceDrops.asPriceDrops(): PriceDrop {
    return PriceDrop(
        overall = overall,
        floorPlansPriceDrop = byFloorplanId.asFloorPlanPriceDrop()
    )
}

/**
 * The result feeds the lookup in asFloorPlans, which uses firstOrNull, so if two entries share a
 * plan id, only the first one's drop is applied.
 */
private fun List<ListingDetailFragment.ByFloorplanId?>.asFloorPlanPriceDrop(): List<FloorPlanPriceDrop> {
    // Null entries are dropped, so the output can be shorter than the input; for example,
    // [drop(id=7, priceDrop=50), null] yields one FloorPlanPriceDrop(7, 50).
    return this.mapNotNull {
        it?.let { drop ->
            FloorPlanPriceDrop(
                planId = drop.id,
                priceDrop = drop.priceDrop
            )
        }
    }
}

/**
 * Floor plans grouped by bed count (0 for a studio or an unknown count), in ascending order; each
 * carries its price drop, matched by floor plan id.
 */
private fun List<ListingDetailFragment.FloorPlan>.asFloorPlans(priceDrops: List<FloorPlanPriceDrop>): Map<Int, List<FloorPlan>> =
    map { plan ->
        plan.floorPlanFragment.asFloorPlan(priceDrops.firstOrNull { it.planId == plan.floorPlanFragment.id }?.priceDrop)
    }.groupBy { it.bedCount ?: 0 }.toSortedMap()

/**
 * priceDrop is supplied by the caller's id lookup and is null when no drop matched this plan.
 * Status codes go through asAvailabilityStatus, which matches the raw value only against an entry
 * with exactly the same name, case included, and gives null for a null code. sqFtRange widens min
 * and max to Double (650 becomes 650.0), while priceRange is copied unchanged. Every image and
 * photo keeps only its id and caption.
 */
private fun FloorPlanFragment.asFloorPlan(priceDrop: Int?): FloorPlan = FloorPlan(
    id = id,
    amenities = amenities,
    availabilityStatusCode = availabilityStatusCode?.rawValue.asAvailabilityStatus(),
    availabilityText = availabilityText,
    availableCount = availableCount,
    availableDate = availableDate.asLocalDateTimeNullable(),
    bathCount = bathCount,
    bathText = bathText,
    bedCount = bedCount,
    bedsAndBathsText = bedsAndBathsText,
    bedText = bedText,
    image3dFurnished = image3dFurnished?.let { Photo(it.id, it.caption) },
    image3dUnfurnished = image3dUnfurnished?.let { Photo(it.id, it.caption) },
    imageFloorPlan = imageFloorPlan?.let { Photo(it.id, it.caption) },
    photos = photos.map { Photo(it.id, it.caption) },
    coupon = coupon?.let { Coupon(it.displayText, it.startDate.asLocalDateTimeNullable(), it.expirationDate.asLocalDateTimeNullable()) },
    halfBathText = halfBathText,
    halfBathCount = halfBathCount,
    name = name,
    priceRange = priceRange?.let { Range(it.min, it.max) },
    priceRangeText = priceRangeText,
    sqFtRange = sqFtRange?.let { Range(it.min?.toDouble(), it.max?.toDouble()) },
    units = units.map { it.asFloorPlanUnit() },
    priceDrop = priceDrop,
    deposit = deposit
)

/**
 * Applies the same status, photo and coupon conversions as asFloorPlan, so units and their plan
 * read statuses and coupon dates the same way.
 */
private fun FloorPlanFragment.Unit.asFloorPlanUnit(): FloorPlanUnit = FloorPlanUnit(
    unitId = unitId,
    availabilityStatusCode = availabilityStatusCode?.rawValue.asAvailabilityStatus(),
    dateAvailable = dateAvailable.asLocalDateTimeNullable(),
    deposit = deposit,
    isAvailable = isAvailable,
    minSqft = minSqft,
    photos = photos.map { Photo(it.id, it.caption) },
    rent = rent,
    unitFloor = unitFloor,
    coupon = coupon?.let { Coupon(it.displayText, it.startDate.asLocalDateTimeNullable(), it.expirationDate.asLocalDateTimeNullable()) }
)

/** Statuses the app does not show (inactive, unknown to the schema) give null. */
private fun String?.asAvailabilityStatus(): AvailabilityStatus? = AvailabilityStatus.entries.firstOrNull { it.name == this }

/**
 * Maps schools one to one in the same order, because the element type is non-null and nothing is
 * filtered.
 */
private fun List<ListingDetailFragment.School>.asSchools(): List<School> {
    return this.map {
        School(
            districtName = it.districtName,
            grade = it.grade,
            milesToGeoCode = it.milesToGeoCode,
            name = it.name,
            type = it.type,
            overallRating = it.overallRating
        )
    }
}

/**
 * Null parking entries are skipped; run lets the fields be read without a qualifier.
 */
private fun List<ListingDetailFragment.Parking?>.asParking(): List<Parking> {
    return this.mapNotNull {
        it?.run {
            Parking(
                assigned = assigned,
                assignedFee = assignedFee,
                comments = comments,
                perSpaceFee = perSpaceFee,
                totalSpaces = totalSpaces,
                type = type
            )
        }
    }
}

/**
 * Keeps only the income cap and the occupant limit of each restriction, one entry for each input
 * item.
 */
private fun List<ListingDetailFragment.IncomeRestriction>.asIncomeRestrictions(): List<IncomeRestrictions> {
    return this.map {
        IncomeRestrictions(
            maxAnnualIncome = it.maxAnnualIncome,
            maxOccupants = it.maxOccupants,
        )
    }
}

/**
 * An entry for which asListing returns null is left out, so the similar list can be shorter than
 * the fragment's.
 */
private fun List<ListingDetailFragment.Similar>.asListings(): List<Listing> =
    this.mapNotNull { it.listingSummaryFragment.asListing() }

/**
 * Uses the same listingSummaryFragment path as the detail's similar section, so search results and
 * detail results give Listing objects built the same way and drop entries in the same way.
 */
fun List<SimilarListingsSearchQuery.Similar>.asSimilarListings(): List<Listing> = this.mapNotNull { it.listingSummaryFragment.asListing() }

/**
 * Each transport score goes through its own toScore overload. category is always built, even when
 * the fragment has no category.
 */
private fun ListingDetailFragment.WalkScore.asWalkScore() = WalkScore(
    walk = walk.toScore(),
    bike = bike.toScore(),
    transit = transit.toScore(),
    category = category.asCategory()
)

/**
 * With a null receiver, all seven subcategories are null. A subcategory that is present but has a
 * null score is also null, because only the score is wrapped in BaseScore.
 */
private fun ListingDetailFragment.Category?.asCategory(): Category = Category(
    parks = this?.parks?.score?.let { BaseScore(it) },
    schools = this?.schools?.score?.let { BaseScore(it) },
    grocery = this?.grocery?.score?.let { BaseScore(it) },
    errands = this?.errands?.score?.let { BaseScore(it) },
    dineDrink = this?.dineDrink?.score?.let { BaseScore(it) },
    culture = this?.culture?.score?.let { BaseScore(it) },
    shopping = this?.shopping?.score?.let { BaseScore(it) }
)

/**
 * The three toScore overloads are identical apart from their receiver, because the generated types
 * for transit, bike and walk are distinct classes. Each returns null when its section is absent.
 */
private fun ListingDetailFragment.Transit?.toScore(): BaseScoreWithDescription? = this?.let {
    BaseScoreWithDescription(it.score, it.description)
}

private fun ListingDetailFragment.Bike?.toScore(): BaseScoreWithDescription? = this?.let {
    BaseScoreWithDescription(it.score, it.description)
}

private fun ListingDetailFragment.Walk?.toScore(): BaseScoreWithDescription? = this?.let {
    BaseScoreWithDescription(it.score, it.description)
}

/**
 * Renames lat and lng to latitude and longitude; the other fields are copied.
 */
private fun ListingDetailFragment.Location.toDetailLocation(): DetailLocation = DetailLocation(
    latitude = lat,
    longitude = lng,
    city = city,
    zip = zip,
    state = state
)

/**
 * Keeps the day order of the input, and each day's time slots keep their order through mapTime.
 */
private fun List<ListingDetailFragment.OfficeHour>.mapOfficeHours(): List<OfficeHour> {
    return this.map { OfficeHour(it.day, it.times.mapTime()) }
}

private fun List<ListingDetailFragment.Time>.mapTime(): List<Time> {
    return this.map { Time(it.open, it.close, it.comment) }
}

/**
 * A null id stays null; any other id is translated from the generated enum to the domain enum.
 */
private fun List<ListingDetailFragment.PetPolicy>.mapPetPolicies(): List<PetPolicy> {
    return this.map {
        PetPolicy(
            id = it.id?.toPetPolicyIds(),
            comment = it.comment,
            deposit = it.deposit,
            initialFee = it.initialFee,
            label = it.label,
            maximumPets = it.maximumPets,
            additionalRent = it.additionalRent,
            weightRestriction = it.weightRestriction,
            hasPetCare = it.hasPetCare
        )
    }
}

/**
 * The when has no else branch, so it must list every generated constant. The generated catch-all
 * UNKNOWN__ maps to the domain UNKNOWN.
 */
private fun PetPolicyIds.toPetPolicyIds(): com.elvotec.domain.model.PetPolicyIds {
    return when (this) {
        PetPolicyIds.BIRDS -> com.elvotec.domain.model.PetPolicyIds.BIRDS
        PetPolicyIds.CALL_FOR_POLICY -> com.elvotec.domain.model.PetPolicyIds.CALL_FOR_POLICY
        PetPolicyIds.BREED_RESTRICTION -> com.elvotec.domain.model.PetPolicyIds.BREED_RESTRICTION
        PetPolicyIds.CATS_ALLOWED -> com.elvotec.domain.model.PetPolicyIds.CATS_ALLOWED
        PetPolicyIds.NO_PETS -> com.elvotec.domain.model.PetPolicyIds.NO_PETS
        PetPolicyIds.DOGS_ALLOWED -> com.elvotec.domain.model.PetPolicyIds.DOGS_ALLOWED
        PetPolicyIds.FISH -> com.elvotec.domain.model.PetPolicyIds.FISH
        PetPolicyIds.NO_RESTRICTIONS -> com.elvotec.domain.model.PetPolicyIds.NO_RESTRICTIONS
        PetPolicyIds.OTHER -> com.elvotec.domain.model.PetPolicyIds.OTHER
        PetPolicyIds.PETS_ACCEPTED -> com.elvotec.domain.model.PetPolicyIds.PETS_ACCEPTED
        PetPolicyIds.REPTILES -> com.elvotec.domain.model.PetPolicyIds.REPTILES
        PetPolicyIds.WEIGHT_RESTRICTION -> com.elvotec.domain.model.PetPolicyIds.WEIGHT_RESTRICTION
        PetPolicyIds.UNKNOWN__ -> com.elvotec.domain.model.PetPolicyIds.UNKNOWN
    }
}

/**
 * Flat fee values are copied. Insurance, amenity and utilities are mapped only when present and
 * are otherwise null.
 */
private fun ListingDetailFragment.Fees.toFees(): Fees = Fees(
    applicationFee = applicationFee,
    adminFee = adminFee,
    insurance = insurance?.asInsuranceFeeInfo(),
    salesTax = salesTax,
    amenity = amenity?.asAmenityFeeInfo(),
    utilities = utilities?.asUtilitiesFee(),
    brokerFee = brokerFee
)

private fun ListingDetailFragment.PropertyManagementCompany.asPropertyManagementCompany(): PropertyManagementCompany =
    PropertyManagementCompany(
        name = name,
        nameSanitized = nameSanitized,
        description = description,
        logo = logo?.asLogo(),
        website = website
    )

private fun ListingDetailFragment.Logo.asLogo(): Photo = Photo(
    photoId = id,
    caption = caption
)

// Unknown property types fall back to apartments
private fun PropertyType.toPropertyType(): ListingPropertyType = when (this) {
    PropertyType.APARTMENTS -> ListingPropertyType.APARTMENTS
    PropertyType.CONDO -> ListingPropertyType.CONDO
    PropertyType.DUPLEX -> ListingPropertyType.DUPLEX
    PropertyType.HOUSE -> ListingPropertyType.HOUSE
    PropertyType.TOWNHOME -> ListingPropertyType.TOWNHOME
    PropertyType.TRIPLEX -> ListingPropertyType.TRIPLEX
    PropertyType.UNKNOWN__ -> ListingPropertyType.APARTMENTS
}

/**
 * Copies each deal's description and coupon category, keeping the input order.
 */
private fun List<ListingDetailFragment.Deal>.asListingDeals(): List<ListingDeal> {
    return this.map {
        ListingDeal(
            description = it.description,
            couponCategory = it.couponCategory
        )
    }
}

/**
 * kind is converted by asDealTypeKind; the text is copied unchanged.
 */
private fun List<ListingDetailFragment.DealType>.asListingDealTypes(): List<DealType> {
    return this.map {
        DealType(
            text = it.text,
            kind = it.kind.asDealTypeKind()
        )
    }
}

/**
 * The arguments are positional, so they depend on AmenityWithGroup declaring name, category and
 * highlight in that order. If that order changes, values of the same type could be swapped without
 * a compile error.
 */
private fun List<ListingDetailFragment.AmenitiesWithGroup>.mapAmenitiesWithGroup(): List<AmenityWithGroup> {
    return this.map { AmenityWithGroup(it.name, it.category, it.highlight) }
}

/**
 * A null isMls becomes false, so the domain model always holds a definite flag.
 */
private fun ListingDetailFragment.MlsInfo.asMLSInfo(): MLSInfo = MLSInfo(
    id = id,
    isMls = isMls ?: false,
    brokerName = brokerName,
    agentFirstName = agentFirstName,
    agentLastName = agentLastName,
    feed = feed
)

/**
 * Produces one entry for each tenant-paid record, each keyed by its own bedCount, in the input
 * order.
 */
private fun List<ListingDetailFragment.TenantPaid>.asTenantPaidUtilitiesInfo(): List<TenantPaidUtilitiesInfo> {
    return this.map {
        TenantPaidUtilitiesInfo(
            bedCount = it.bedCount,
            isEstimate = it.isEstimate,
            monthlyTotal = it.monthlyTotal,
            notes = it.notes,
            utilities = it.utilities
        )
    }
}

private fun ListingDetailFragment.Included.asIncludedUtilitiesInfo(): IncludedUtilitiesInfo = IncludedUtilitiesInfo(
    notes = notes,
    utilities = utilities
)

/**
 * included is optional and becomes null when absent, whereas tenantPaid is a non-null list and is
 * always mapped.
 */
private fun ListingDetailFragment.Utilities.asUtilitiesFee(): UtilitiesFeeInfo = UtilitiesFeeInfo(
    included = included?.asIncludedUtilitiesInfo(),
    tenantPaid = tenantPaid.asTenantPaidUtilitiesInfo()
)

/**
 * A plain copy of the insurance fields with no defaults; nullable values stay nullable.
 */
private fun ListingDetailFragment.Insurance.asInsuranceFeeInfo(): InsuranceFeeInfo = InsuranceFeeInfo(
    offeredByProperty = offeredByProperty,
    requirementInfo = requirementInfo,
    minLiability = minLiability,
    minProperty = minProperty,
    notes = notes
)

/**
 * Copies the amenity fee, its type and its notes unchanged.
 */
private fun ListingDetailFragment.Amenity.asAmenityFeeInfo(): AmenityFeeInfo = AmenityFeeInfo(
    fee = fee,
    feeType = feeType,
    notes = notes
)
