/*
 * Turns listing and search deeplink URIs into a listing id, a location slug and search filters.
 * The abstract builder holds the parsed state and the keyword lists that path components are
 * matched against. Subclasses supply the leftover path text and a filtersSectionParsed callback,
 * which the extract helpers invoke as each component is recognised. The companion functions work
 * on a raw Uri: they first check whether it is a OneLink deeplink and then read the listing id
 * from the query or from the last path segment. Each extract helper returns null rather than an
 * empty list.
 */
package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.ListingDeeplink
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Sort

/**
 * The internal slug and listingId are set by subclasses, and getLocation fails unless slug has
 * been set first.
 */
abstract class DeeplinkBuilder {
    var filters: Filters? = null
    internal var slug: String? = null
    internal var listingId: String? = null
    var sort: Sort? = null
    protected val sortValues = arrayOf(
        "cheap",
        "luxury",
        "sort-rating-high"
    )
    /**
     * Only used by isPropertyType; the mapping to enum values lives in toPropertyType.
     */
    private val propertyTypes = arrayOf(
        "apartments",
        "condos",
        "townhouses",
        "houses",
        "townhomes"
    )
    /**
     * Order matters: extractPetsFilter returns the first entry found in the string, so a segment
     * containing both "cat-friendly" and "pet-friendly" yields CATS_OK.
     */
    protected val pets = arrayOf(
        "cat-friendly",
        "dog-friendly",
        "pet-friendly",
        "no-pets"
    )
    /**
     * Keywords that mark a segment as an amenity filter. Some entries, such as "loft" or
     * "gated-access", have no toAmenity mapping, so a "loft" segment is reported through
     * filtersSectionParsed but adds nothing to the result.
     */
    protected val amenities = arrayOf(
        "air-conditioning",
        "att-fiber",
        "available-now",
        "balcony",
        "cable-ready",
        "college",
        "controlled-limited-access",
        "corporate-billing-available",
        "disability-access",
        "dishwasher",
        "elevator",
        "extra-storage",
        "fitness-center",
        "furnished",
        "garage",
        "gated-access",
        "hardwood-floor",
        "high-speed-internet-access",
        "laundry-facility",
        "loft",
        "military",
        "new-construction",
        "onsite-personnel",
        "oversized-closets",
        "patio",
        "pool",
        "remodeled",
        "short-term-available",
        "utilities-included",
        "view",
        "washer-dryer-connections",
        "washer-dryer-in-unit",
        "waterfront",
        "income-restricted",
        "no-credit-check",
        "washer-and-dryer-in-unit",
        "washer-and-dryer-connections",
        "short-term",
        "ev-charging"
    )

    abstract var unparsedUriSegments: String?
    protected abstract fun loadUnparsedUriSegments(): Unit?
    fun getLocation(): Location {
        // A missing slug throws RentException with MALFORMED_URL rather than building an empty
        // location.
        return Location(
            locationSlug = slug ?: throw RentException(error = DeeplinkError.MALFORMED_URL)
        )
    }

    companion object {
        /**
         * OneLink URIs count as listings when their query has a listingId parameter. Other URIs
         * need "-4-" in the last path segment or must pass the isZillowDeeplink check.
         */
        fun isListingUrl(uri: Uri): Boolean {
            return if (uri.isOneLinkDeeplink) {
                uri.query?.contains("listingId=") == true
            } else {
                uri.lastPathSegment?.contains("-4-") == true || uri.isZillowDeeplink
            }
        }

        fun getListingDeeplink(uri: Uri): ListingDeeplink {
            return if (uri.isOneLinkDeeplink) {
                // For OneLink, the id comes from the query, and the leftover path is the joined
                // path segments with the first "listingId=<id>" removed; a null id gives a null
                // leftover path.
                val listingId = uri.getQueryParameter("listingId")
                val pathSegments = listingId?.let {
                    uri.pathSegments.joinToString("/").replaceFirst("listingId=$it", "")
                }
                ListingDeeplink(
                    listingId = listingId,
                    unparsedUriSegments = pathSegments
                )
            } else {
                // The id is the text after the last '-' of the last segment. For
                // "/dallas-tx/the-lofts-4-12345" it is "12345", and removing its first occurrence
                // from "dallas-tx/the-lofts-4-12345" leaves "dallas-tx/the-lofts-4-". A last
                // segment with no '-' becomes the id as a whole.
                val listingId = uri.lastPathSegment?.split("-")?.last()
                val pathSegment = listingId?.let {
                    uri.pathSegments.joinToString("/").replaceFirst(it, "")
                }
                ListingDeeplink(
                    listingId = uri.lastPathSegment?.split("-")?.last(),
                    unparsedUriSegments = pathSegment
                )
            }
        }

        /**
         * Applies the same id rules as getListingDeeplink but does not compute the leftover path.
         */
        fun getListingId(uri: Uri): String? {
            return if (uri.isOneLinkDeeplink) {
                uri.getQueryParameter("listingId")
            } else {
                uri.lastPathSegment?.split("-")?.last()
            }
        }

        fun isOneLinkDeeplink(uri: Uri) : Boolean{
            return uri.isOneLinkDeeplink
        }

        fun isAGDeeplink(uri: Uri): Boolean {
            return uri.isAGDeeplink
        }
    }

    /**
     * Tries an exact toAmenity match first, then falls back to the first vocabulary entry
     * contained in the segment. For example, "pool-and-spa" is not an exact key, and the scan
     * reaches "pool", giving POOL.
     */
    protected fun extractAmenitiesFilter(components: List<String>): MutableList<Amenities>? {
        val filters = mutableListOf<Amenities>()
        components.filter { it.isAmenitiesFilter() }.forEach { segment ->
            filtersSectionParsed(segment)
            (segment.toAmenity() ?: amenities.firstOrNull { segment.contains(it) }?.toAmenity())?.let { filters.add(it) }
        }
        return filters.ifEmpty { null }
    }

    /**
     * The trailing type goes in first. Segments joined by '_' are split, so "apartments_condos"
     * adds APARTMENTS then CONDOS. Duplicates are kept.
     */
    protected fun extractPropertyTypeFilter(
        components: List<String>,
        trailingPropertyType: PropertyType? = null
    ): MutableList<PropertyType>? {
        val filters = mutableListOf<PropertyType>()
        trailingPropertyType?.let { filters.add(it) }
        components.filter { it.isPropertyType() }.forEach { segment ->
            filtersSectionParsed(segment)
            filters.addAll(segment.split("_").mapNotNull { it.toPropertyType() })
        }
        return filters.ifEmpty { null }
    }

    protected fun extractPetsFilter(components: List<String>): Pets? {
        // Only the first component that looks like a pet filter is used; any later ones are
        // ignored.
        val filterString = components.firstOrNull { it.isPetFilter() } ?: return null
        return extractPetsFilter(filterString)
    }

    /**
     * Unlike the other helpers, this passes only the matched keyword to filtersSectionParsed, not
     * the whole segment.
     */
    protected fun extractPetsFilter(filterString: String): Pets? {
        pets.forEach { petsFilter ->
            if (filterString.contains(petsFilter)) {
                filtersSectionParsed(petsFilter)
                return petsFilter.toPets()
            }
        }
        return null
    }

    /**
     * Collapses doubled separators and strips commas from both ends. For example, "dallas--tx,,"
     * becomes "dallas--tx," and then "dallas--tx" after the comma trim, and finally "dallas-tx".
     */
    protected fun String.formatUnparsedSegments(): String {
        return this
            .replace("&&", "&")
            .trim(*charArrayOf())
            .replace("__", "_")
            .trim(*charArrayOf())
            .replace(",,", ",")
            .trim(',')
            .replace("--", "-")
            .trim(*charArrayOf())
    }

    /**
     * Called by the extract helpers as soon as a section is recognised, before it is mapped to an
     * enum value.
     */
    protected abstract fun filtersSectionParsed(section : String, with : String = "")

    /**
     * True when the segment equals or merely contains a pets keyword, so "pet-friendly-apartments"
     * counts.
     */
    protected fun String.isPetFilter(): Boolean {
        if (pets.any { it == this }) return true
        pets.forEach { secondSet ->
            if (this.contains(secondSet)) return true
        }
        return false
    }

    /**
     * Substring matching means any segment containing a keyword, such as "new-construction-homes",
     * counts as an amenity filter.
     */
    protected fun String.isAmenitiesFilter(): Boolean {
        if (amenities.any { it == this }) return true
        amenities.forEach { secondSet ->
            if (this.contains(secondSet)) return true
        }
        return false
    }

    /**
     * Except for an exact match, a keyword must be followed by '_', so "luxury-apartments" is
     * rejected but "apartments_condos" passes.
     */
    protected fun String.isPropertyType(): Boolean {
        if (propertyTypes.any { it == this }) return true
        propertyTypes.forEach { secondSet ->
            if (this.contains(secondSet + "_")) return true
        }
        return false
    }

    /**
     * Accepts either "N-bathroom" or a bare digit. "3" means three or more, while "4" returns
     * null.
     */
    protected fun String.toBathroom(): Bathrooms? {
        return when (this) {
            "3-bathroom",
            "3" -> Bathrooms.THREE_OR_MORE_BATHROOMS

            "2-bathroom",
            "2" -> Bathrooms.TWO_BATHROOM

            "1-bathroom",
            "1" -> Bathrooms.ONE_BATHROOM

            else -> null
        }
    }

    /**
     * "0" and "studio" both give STUDIO, and "4" means four or more. Any other value, for example
     * "5", returns null.
     */
    protected fun String.toBedroom(): Beds? {
        return when (this) {
            "0",
            "studio" -> Beds.STUDIO

            "4-bedroom",
            "4" -> Beds.FOUR_OR_MORE_BEDROOMS

            "3-bedroom",
            "3" -> Beds.THREE_BEDROOM

            "2-bedroom",
            "2" -> Beds.TWO_BEDROOM

            "1-bedroom",
            "1" -> Beds.ONE_BEDROOM

            else -> null
        }
    }

    private fun String.toPets(): Pets? {
        return when (this) {
            "no-pets" -> Pets.NO_PETS
            "cat-friendly" -> Pets.CATS_OK
            "dog-friendly" -> Pets.DOGS_OK
            "pet-friendly" -> Pets.CATS_AND_DOGS_OK
            else -> null
        }
    }

    /**
     * Whole keywords only: "townhomes" and "townhouses" both give TOWNHOUSES, and a combined
     * "apartments_condos" returns null, which is why the caller splits on '_'.
     */
    protected fun String.toPropertyType(): PropertyType? {
        return when (this) {
            "condos" -> PropertyType.CONDOS
            "townhouses", "townhomes" -> PropertyType.TOWNHOUSES
            "houses" -> PropertyType.HOUSES
            "apartments" -> PropertyType.APARTMENTS
            else -> null
        }
    }

    /**
     * Several aliases share a value, such as "balcony" and "patio" or "short-term" and
     * "short-term-available". Vocabulary entries missing here return null.
     */
    protected fun String.toAmenity(): Amenities? {
        return when (this) {
            "att-fiber" -> Amenities.ATT_FIBER
            "air-conditioning" -> Amenities.AIR_CONDITIONING
            "hardwood-floor" -> Amenities.HARDWOOD_FLOORS
            "military" -> Amenities.MILITARY
            "washer-and-dryer-in-unit", "washer-dryer-in-unit" -> Amenities.WASHER_DRYER_IN_UNIT
            "garage" -> Amenities.GARAGE
            "ev-charging" -> Amenities.EV_CHARGING
            "short-term-available" -> Amenities.SHORT_TERM_AVAILABLE
            "high-speed-internet-access" -> Amenities.HIGH_SPEED_INTERNET_ACCESS
            "new-construction" -> Amenities.NEW_CONSTRUCTION
            "washer-dryer-connections" -> Amenities.WASHER_DRYER_CONNECTIONS
            "furnished" -> Amenities.FURNISHED_AVAILABLE
            "laundry-facility" -> Amenities.LAUNDRY_FACILITY
            "controlled-limited-access" -> Amenities.CONTROLLED_ACCESS
            "fitness-center" -> Amenities.FITNESS_CENTER
            "balcony" -> Amenities.BALCONY_DECK_PATIO
            "corporate-billing-available" -> Amenities.CORPORATE_BILLING_AVAILABLE
            "view" -> Amenities.VIEW
            "elevator" -> Amenities.ELEVATOR
            "pool" -> Amenities.POOL
            "washer-and-dryer-connections" -> Amenities.WASHER_DRYER_CONNECTIONS
            "patio" -> Amenities.BALCONY_DECK_PATIO
            "income-restricted" -> Amenities.INCOME_RESTRICTED
            "dishwasher" -> Amenities.DISHWASHER
            "college" -> Amenities.COLLEGE
            "short-term" -> Amenities.SHORT_TERM_AVAILABLE
            "available-now" -> Amenities.AVAILABLE_NOW
            else -> null
        }
    }
}
