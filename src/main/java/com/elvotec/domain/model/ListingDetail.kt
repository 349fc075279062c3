package com.elvotec.domain.model

/** Domain model for a single rental listing detail page. */
data class ListingDetail(
    val id: String,
    val name: String? = null,
    val amenitiesWithGroups: List<AmenityWithGroup> = emptyList(),
    val amenitiesHighlighted: List<String>? = null,
    val fees: Fees? = null,
    val petPolicies: List<PetPolicy> = emptyList(),
    val officeHours: List<OfficeHour> = emptyList(),
    val address: String? = null,
    val addressFull: String? = null,
    val location: DetailLocation? = null,
    val walkScore: WalkScore? = null,
    val similar: List<Listing> = emptyList(),
    val totalUnits: Int? = null,
    val leasingTerms: List<String> = emptyList(),
    val specialTerms: String? = null,
    val incomeRestrictions: List<IncomeRestrictions> = emptyList(),
    val schools: List<School> = emptyList(),
    val parking: List<Parking> = emptyList(),
    val propertyManagementCompany: PropertyManagementCompany? = null,
    val propertyType: ListingPropertyType? = null,
    val deals: List<ListingDeal> = emptyList(),
    val dealTypes: List<DealType>? = null,
    val urlPathname: String? = null,
    val floorPlans: Map<Int, List<FloorPlan>>? = null,
    val priceDrop: PriceDrop? = null,
    val description: String? = null,
    val popularRentalsCount: Int? = null,
    val mlsInfo: MLSInfo? = null,
    val phoneDesktopText: String? = null,
    val tplSource: String? = null,
    val disclaimer: String? = null
) {
    /** The name when it is not blank, otherwise the address. */
    val nameOrAddress: String?
        get() = name?.takeIf { it.isNotBlank() } ?: address

    /** True when the third-party source is "ZILLOW". */
    val isZillow: Boolean
        get() = tplSource == "ZILLOW"
}
