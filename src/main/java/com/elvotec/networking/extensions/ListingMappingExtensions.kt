/*
 * Converts generated GraphQL listing summary data into domain `Listing` objects, optionally
 * overlaying values from a search's filter match. `asListing` is the entry point: it copies scalar
 * fields and hands each nested list or object to a private converter further down. When a
 * `FilterMatchResult` is supplied, its bed, bath, price, availability and square-footage values
 * take precedence over the fragment's own; without one, those fields fall back to the fragment or
 * become null. Videos and HD tours whose URL cannot be parsed by `urlFromStringOrNull` are dropped
 * rather than failing the whole listing. `asViewedListingReferences` reuses `asListing` for
 * viewed-listing history.
 */
package com.elvotec.networking.extensions

import com.elvotec.domain.model.AggregatesLowHigh
import com.elvotec.domain.model.BedCountData
import com.elvotec.domain.model.DealType
import com.elvotec.domain.model.FloorPlanPriceDrop
import com.elvotec.domain.model.IncomeRestrictions
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.ListingHDTour
import com.elvotec.domain.model.ListingPropertyType
import com.elvotec.domain.model.ListingVideo
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.OfficeHour
import com.elvotec.domain.model.Photo
import com.elvotec.domain.model.PriceDrop
import com.elvotec.domain.model.PropertyManagementCompany
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.Time
import com.elvotec.domain.model.ViewedListingReference
import com.elvotec.networking.generated.LocationListingsQuery
import com.elvotec.networking.generated.ViewedListingsInfoQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragment
import com.elvotec.networking.generated.type.PropertyType
import java.net.MalformedURLException
import java.net.URL

/**
 * File extension functions to convert the [gql] objects to [com.elvotec.domain.model] objects. Use if
 * [com.elvotec.domain.model] objects are needed to be instantiated.
 */
fun ListingSummaryFragment.asListing(
    spotlightId: String? = null,
    filterMatchResult: LocationListingsQuery.FilterMatchResult? = null
) = Listing(
    address = address,
    addressFull = addressFull,
    bathText = filterMatchResult?.bathText ?: bathText,
    bedText = filterMatchResult?.bedText ?: bedText,
    deals = deals.asListingDeals(),
    id = id,
    hasHdTour = hasHdTour,
    hasPriceDrops = hasPriceDrops,
    hdTours = hdTours.toListingHDTour(),
    isSpotlight = spotlightId == id,
    location = location?.asLocation(),
    name = name,
    officeHours = officeHours.asOfficeHours(),
    phoneApps = phoneApps,
    phoneAppsText = phoneAppsText,
    phoneAppsOrganic = phoneAppsOrganic,
    phoneAppsOrganicText = phoneAppsOrganicText,
    phoneAppsPush = phoneAppsPush,
    phoneAppsPushText = phoneAppsPushText,
    phoneAppsSem = phoneAppsSem,
    phoneAppsSemText = phoneAppsSemText,
    photos = optimizedPhotos?.toOptimizedPhotos() ?: photos?.toListingPhotos(),
    price = filterMatchResult?.prices?.low ?: price,
    priceText = filterMatchResult?.priceText ?: priceText,
    propertyManagementCompany = propertyManagementCompany?.asPropertyManagementCompany(),
    propertyType = propertyType?.toListingPropertyType(),
    revenue = revenue?.toDouble() ?: 0.0,
    squareFeetText = squareFeetText,
    tplSource = tplsource,
    unitsAvailable = filterMatchResult?.totalAvailable ?: unitsAvailable,
    unitsAvailableText = filterMatchResult?.unitsAvailableText ?: unitsAvailableText,
    urlPathname = urlPathname,
    videoTours = videos.toListingVideos(),
    isSwapPhoneEligible = telephony.isSwapPhoneEligible,
    appNumber = telephony.appNumber.raw,
    leadQuestions = leadQuestions?.ids?.mapNotNull { LeadQuestions.from(it) } ?: emptyList(),
    leadPhoneRequired = leadPhoneRequired,
    nvrpl = nv_rpl,
    categoryBadges = categoryBadges,
    leasingTerms = leasingTerms,
    specialTerms = specialTerms?.toString(),
    incomeRestrictions = incomeRestrictions?.asIncomeRestrictions() ?: emptyList(),
    requestTourOptOut = requestTourOptOut,
    listingTier = listingTier,
    leadMoveInDateRequired = leadMoveInDateRequired,
    squareFeetRange = filterMatchResult.extractSquareFeetRange(),
    priceDrop = priceDrops.asPriceDrops(),
    dealTypes = dealTypes?.asListingDealTypes(),
    bedCountData = filterMatchResult.extractBedCountData(),
    beds = filterMatchResult?.beds.asAggregatesLowHigh(),
    baths = filterMatchResult?.baths.asAggregatesLowHigh(),
    hasTotalCostWithFees = hasTotalCostWithFees,
    hasTotalCostWithFeesMessaging = hasTotalCostWithFeesMessaging
)

/**
 * Copies only the name and sanitized name into the domain company.
 */
private fun ListingSummaryFragment.PropertyManagementCompany.asPropertyManagementCompany() =
    PropertyManagementCompany(
        name = name,
        nameSanitized = nameSanitized
    )

/**
 * Used only when `optimizedPhotos` is null. Entries are deduplicated by id, keeping the first
 * occurrence, and then one null entry or null id makes the whole function return null via the
 * non-local return inside the inline `buildList`. For example, ids [a, a, null] reduce to [a,
 * null], so the result is null rather than [a].
 */
private fun List<ListingSummaryFragment.Photo>.toListingPhotos(): List<Photo>? =
    buildList {
        for (photo in this@toListingPhotos.distinctBy { it?.id }) {
            Photo(photoId = photo?.id ?: return null)
                .also { add(it) }
        }
    }

/**
 * Preferred by `asListing` whenever non-null, even if empty, because the elvis fallback to
 * `photos` only triggers on null. Duplicate ids are removed and first-occurrence order is kept.
 */
private fun List<ListingSummaryFragment.OptimizedPhoto>.toOptimizedPhotos(): List<Photo> =
    buildList {
        for (photo in this@toOptimizedPhotos.distinctBy { it.id }) {
            Photo(photoId = photo.id)
                .also { add(it) }
        }
    }

/**
 * A video with a null, empty or malformed URL is skipped by `return@forEach`, so the result can be
 * shorter than the input. Kept URLs are re-serialised through `URL.toString()`.
 */
private fun List<ListingSummaryFragment.Video>.toListingVideos(): List<ListingVideo> =
    buildList {
        this@toListingVideos.forEach { video ->
            ListingVideo(
                thumbUrl = video.thumbUrl,
                title = video.title,
                videoUrl = urlFromStringOrNull(video.videoUrl)?.toString() ?: return@forEach
            ).also { add(it) }
        }
    }

/**
 * One-to-one copy; every deal is kept and order is preserved.
 */
private fun List<ListingSummaryFragment.Deal>.asListingDeals(): List<ListingDeal> {
    return map { gqlDeal ->
        ListingDeal(
            description = gqlDeal.description,
            couponCategory = gqlDeal.couponCategory
        )
    }
}

/**
 * Tours with an unparseable URL are dropped via `mapNotNull`, so a listing can report `hasHdTour`
 * while this list is empty.
 */
private fun List<ListingSummaryFragment.HdTour>.toListingHDTour(): List<ListingHDTour> {
    return mapNotNull { gqlTour ->
        ListingHDTour(
            url = urlFromStringOrNull(gqlTour.url)?.toString() ?: return@mapNotNull null,
            name = gqlTour.name
        )
    }
}

/**
 * The `when` has no else branch, so a constant added to the generated enum stops compilation until
 * it is mapped here.
 */
private fun PropertyType.toListingPropertyType(): ListingPropertyType {
    return when (this) {
        PropertyType.APARTMENTS -> ListingPropertyType.APARTMENTS
        PropertyType.CONDO -> ListingPropertyType.CONDO
        PropertyType.DUPLEX -> ListingPropertyType.DUPLEX
        PropertyType.HOUSE -> ListingPropertyType.HOUSE
        PropertyType.TOWNHOME -> ListingPropertyType.TOWNHOME
        PropertyType.TRIPLEX -> ListingPropertyType.TRIPLEX
        // The generated catch-all for values the client schema does not know falls back to
        // apartments instead of failing.
        PropertyType.UNKNOWN__ -> ListingPropertyType.APARTMENTS // The default case
    }
}

/**
 * Returns null for null, empty or malformed input. `java.net.URL` throws on a missing or unknown
 * scheme, so a bare host-and-path string yields null.
 */
private fun urlFromStringOrNull(urlString: String?): URL? {
    if (urlString.isNullOrEmpty()) {
        return null
    }

    return try {
        URL(urlString)
    } catch (e: MalformedURLException) {
        null
    }
}

fun ListingSummaryFragment.Location.asLocation() =
    Location(
        lat = lat,
        lng = lng,
        stateAbbr = stateAbbr,
        zip = zip,
        city = city
    )

/**
 * Each day's time entries are converted in order through `asTimes`.
 */
private fun List<ListingSummaryFragment.OfficeHour>.asOfficeHours() =
    map { OfficeHour(it.day, it.times.asTimes()) }

private fun List<ListingSummaryFragment.Time>.asTimes() = map { Time(it.open, it.close, it.comment) }

/**
 * Calls `asListing` with no spotlight id or filter result, so filter-dependent fields use the
 * fragment's values, and square-feet range, bed count data, beds and baths are all null.
 */
fun List<ViewedListingsInfoQuery.ViewedListing>.asViewedListingReferences() =
    map {
        ViewedListingReference(
            it.contactedAt.asLocalDateTime(),
            it.listing.listingSummaryFragment.asListing(),
            it.viewedAt.asLocalDateTime()
        )
    }

/**
 * One-to-one copy of each income limit and occupant cap.
 */
private fun List<ListingSummaryFragment.IncomeRestriction>.asIncomeRestrictions() =
    map { IncomeRestrictions(it.maxAnnualIncome, it.maxOccupants) }

/**
 * Returns null when there is no filter result, no range, or both bounds are null. A one-sided
 * range is kept, e.g. min 500 and max null gives Range(500.0, null).
 */
private fun LocationListingsQuery.FilterMatchResult?.extractSquareFeetRange(): Range? {
    val sqFtRange = this?.sqFtRange ?: return null
    if (sqFtRange.min == null && sqFtRange.max == null) return null
    return Range(
        min = sqFtRange.min?.toDouble(),
        max = sqFtRange.max?.toDouble()
    )
}

private fun LocationListingsQuery.FilterMatchResult?.extractBedCountData(): List<BedCountData>? {
    // Null when the filter result or its list is absent; null entries inside the list are skipped.
    return this?.bedCountData?.mapNotNull { it?.asBedCountData() }
}

private fun LocationListingsQuery.BedCountDatum.asBedCountData() = BedCountData(
    beds = beds,
    prices = prices.asAggregatesLowHigh()
)

/**
 * `byFloorplanId` entries pass through `asFloorPlanPriceDrop`, which discards nulls.
 */
private fun ListingSummaryFragment.PriceDrops.asPriceDrops() = PriceDrop(
    overall = overall,
    floorPlansPriceDrop = this.byFloorplanId.asFloorPlanPriceDrop()
)

private fun List<ListingSummaryFragment.ByFloorplanId>.asFloorPlanPriceDrop(): List<FloorPlanPriceDrop> {
    // Null floor-plan entries are skipped rather than mapped.
    return mapNotNull { floorPlan ->
        floorPlan?.let {  FloorPlanPriceDrop(planId = it.id, priceDrop = it.priceDrop) }
    }
}

/**
 * The three overloads have identical bodies because the generated types are separate classes
 * sharing a low/high shape; a null receiver yields null.
 */
private fun LocationListingsQuery.Prices1?.asAggregatesLowHigh() = this?.run {
    AggregatesLowHigh(low, high)
}
private fun LocationListingsQuery.Baths?.asAggregatesLowHigh() = this?.run {
    AggregatesLowHigh(low, high)
}

private fun LocationListingsQuery.Beds?.asAggregatesLowHigh() = this?.run {
    AggregatesLowHigh(low, high)
}
private fun List<ListingSummaryFragment.DealType>.asListingDealTypes(): List<DealType> {
    // Each deal type keeps its text, and its kind is converted by `asDealTypeKind`.
    return this.map { DealType(text = it.text, kind = it.kind.asDealTypeKind()) }
}
