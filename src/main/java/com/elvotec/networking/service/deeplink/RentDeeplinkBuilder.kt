package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Sort

/**
 * The [RentDeeplinkBuilder] handles deeplinks from high complexity sections to parsed filters and sorts
 * For example: /co/denver/1-bedroom-min-price-749/studio_luxury_apartment.aspx
 * The deeplink could have different versions of the searched filters in different sections of the same deeplink.
 */

class RentDeeplinkBuilder(private val uri: Uri) : DeeplinkBuilder() {

    /**
     * Whatever the parsers did not consume, path values first and then query values, joined with
     * commas; e.g. an unrecognised "foo" in "studio_foo" leaves "foo".
     */
    override var unparsedUriSegments: String? = null
        get() {
            val valuesPath = unparsedPathSegment.split(",").filter { it.isNotBlank() }
            val valuesFilters = unparsedQuerySegment.split("_").filter { it.isNotBlank() }
            // Returns null rather than an empty string when every path and query value was
            // consumed by parsing.
            val segments = (valuesPath + valuesFilters).run { if (this.isEmpty()) null else this }
            return segments?.joinToString(",")
        }

    // Keeping track of original segments for each uri
    private var unparsedPathSegment: String =
        "" //e.g. /co/denver/1-bedroom-min-price-749, /multiple-locations
    private var unparsedQuerySegment: String = "" // strings after path, e.g. /studio_luxury_apartment

    internal var trailingPropertyType: PropertyType? = null

    // A link without path segments is rejected as malformed before any parsing.
    init {
        if (uri.pathSegments.isNotEmpty()) {
            loadUnparsedUriSegments()
            parse()
        } else {
            throw RentException(
                error = DeeplinkError.MALFORMED_URL
            )
        }
    }

    @Throws(RentException::class)
    private fun parse() {
        try {
            // The last segment is treated as filters or sort as soon as any one "_"-separated
            // value is recognised, so that segment is never used as a location.
            uri.lastPathSegment?.let { lastSegment ->
                // For Deeplinks with components {location}/{filters or sort}
                // multiple-locations deeplinks have filters or sort paths since they don't have location components.
                // E.g. /multiple-locations/studio-under-1000-virtualtours_luxury_pet.aspx
                // Thus, it's a necessary condition to check that the last segment doesn't have filters components
                // for considering it a segment to be parsed as a location component.
                if (isFiltersComponent(lastSegment)) {
                    // Parse filters from:
                    parseSortFilters(uri.lastPathSegment)

                    // Parse location when location and sort are separated
                    val location = removeLastSegment(uri = uri)
                    // Location is parsed after the filters, so a trailing property type from the
                    // location is added onto the filters that parseFilters has just set.
                    parseLocation(location)
                    // Returning here keeps the filters segment out of the location parse below.
                    return
                }
            }
            // Parse locations from:
            val location: List<String> = uri.pathSegments
            parseLocation(location)
        } catch (ex: Exception) {
            // Any failure during parsing is reported as a malformed url, keeping the original
            // exception as the cause.
            throw RentException(
                throwable = ex,
                error = DeeplinkError.MALFORMED_URL
            )
        }
    }


    private fun parseLocation(components: List<String>) {
        // Checking a trailing property type in the last location component
        slug = components.joinToString(separator = "/") { location ->
            extractPropertyType(component = location)
        }
        components.onEach { locationSegmentFoundParsed(it) }
    }

    fun extractPropertyType(component: String): String {
        val locationValues = component.split("-").toMutableList()
        // Only the last "-" value is checked, e.g. "melbourne-townhouses" returns "melbourne" and
        // records the townhouse type.
        locationValues.last().takeIf { it.isPropertyType() }?.let { stringValue ->
            // Extracting trailing property type from the last component, e.g. melbourne-townhouses
            stringValue.toPropertyType()
        }?.let {
            // APARTMENTS is not added to the filters
            if (it != PropertyType.APARTMENTS) {
                updatePropertyTypeFilter(it)
                trailingPropertyType = it
            }
            // The trailing type is dropped from the slug even for APARTMENTS, which only skips the
            // filter update, so "denver-apartments" still yields slug "denver".
            locationValues.removeAt(locationValues.lastIndex)
            return locationValues.joinToString(separator = "-") { value -> value }
        }
        return component
    }

    // Adds the property type to the current filters
    private fun updatePropertyTypeFilter(propertyType: PropertyType?) {
        propertyType?.let { pType ->
            var previousFilters = filters ?: Filters()
            // An existing property type list is changed in place, so the previous Filters shares
            // that list with the copy.
            var newPropertyTypes = previousFilters.propertyType?.apply {
                add(pType)
            } ?: mutableListOf(pType)
            this.filters = previousFilters.copy(
                propertyType = newPropertyTypes
            )
        }
    }


    private fun parseSortFilters(segment: String?) {
        val componentsValues =
            segment?.split("_")?.toMutableList() ?: mutableListOf<String>()

        val filterComponents = parseSort(componentsValues = componentsValues)

        // parse filters, the rest values are filters
        parseFilters(filterComponents)
    }

    /**
     * Only the first sort value found, in sortValues order, is applied and removed; any other sort
     * words stay in the list and are passed on as filters.
     */
    private fun parseSort(componentsValues: MutableList<String>): List<String> {
        for (sortValue in sortValues) {
            val segmentIndex: Int = componentsValues.indexOf(sortValue)
            if (segmentIndex >= 0) {
                // A match other than "cheap" or "luxury" sets sort to null and is still removed,
                // without being marked as parsed.
                sort = when (sortValue) {
                    "cheap" -> Sort.PRICE_LOW_TO_HIGH
                    "luxury" -> Sort.PRICE_HIGH_TO_LOW
                    else -> null
                }
                sort?.let {
                    filtersSectionParsed(sortValue)
                }
                componentsValues.removeAt(segmentIndex)
                return componentsValues
            }
        }
        return componentsValues
    }


    private fun parseFilters(
        components: List<String>
    ) {
        val newFilters = Filters(
            price = extractPriceFilter(components),
            bedrooms = extractBedroomFilter(components),
            bathrooms = extractBathroomFilter(components),
            pets = extractPetsFilter(components),
            squareFeet = extractSqftFilter(components),
            amenities = extractAmenitiesFilter(components),
            propertyType = extractPropertyTypeFilter(components, trailingPropertyType)
        )

        // Filters is set to null when nothing was found, replacing any filters set earlier.
        this.filters = if (newFilters.isEmpty()) null else newFilters
    }


    private fun extractPriceFilter(
        components: List<String>
    ): Range? {
        // Rent range
        val minPrice =
            components.firstOrNull { it.contains(minPriceKey) }?.toRangeItem(minPriceKey)?.apply {
                // The number is written back as an Int so the text matches the link, e.g. 749.0
                // becomes "min-price-749"; a value with decimals would not match and stays
                // unparsed.
                filtersSectionParsed(section = minPriceKey + this.toInt())
            }
        val maxPrice =
            components.firstOrNull { it.contains(maxPriceKey) }?.toRangeItem(maxPriceKey)?.apply {
                filtersSectionParsed(section = maxPriceKey + this.toInt())
            }

        // One bound is enough; the missing side stays null in the Range, e.g. "max-price-1000"
        // gives Range(null, 1000.0).
        return (if (minPrice != null || maxPrice != null) Range(
            minPrice, maxPrice
        ) else null)
    }


    private fun extractBedroomFilter(
        components: List<String>
    ): Beds? {
        // Bedrooms filter
        components.firstOrNull { it.isBedroomFilter() }?.let { stringValue ->
            return stringValue.toBedroom().apply {
                filtersSectionParsed(stringValue)
            }
        }
        return null
    }


    private fun extractBathroomFilter(
        components: List<String>
    ): Bathrooms? {
        // Bathrooms filter
        components.firstOrNull { it.isBathroomFilter() }?.let { stringValue ->
            return stringValue.toBathroom().apply {
                filtersSectionParsed(stringValue)
            }
        }
        return null
    }

    private fun extractSqftFilter(
        components: List<String>
    ): Range? {
        // Square feet range
        val minSqft =
            components.firstOrNull { it.contains(minSqftKey) }?.toRangeItem(minSqftKey)?.apply {
                filtersSectionParsed(section = minSqftKey + this.toInt())
            }
        val maxSqft =
            components.firstOrNull { it.contains(maxSqftKey) }?.toRangeItem(maxSqftKey)?.apply {
                filtersSectionParsed(section = maxSqftKey + this.toInt())
            }

        return (if (minSqft != null || maxSqft != null) Range(
            minSqft, maxSqft
        ) else null)
    }


    override fun loadUnparsedUriSegments(): Unit? {
        return try {
            uri.pathSegments?.let {

                uri.lastPathSegment?.let { lastSegment ->
                    if (isFiltersComponent(lastSegment)) {
                        lastSegment
                    } else null
                }?.let {
                    // DEEPLINKS WITH PATH COMPONENTS {location}/{filters or sort}
                    unparsedQuerySegment = it
                    unparsedPathSegment = removeLastSegment(uri).joinToString(separator = ",")
                    // Returns early so the path is not overwritten with every segment, the filters
                    // segment included.
                    return Unit
                }

                // OTHERWISE
                unparsedPathSegment = uri.pathSegments.joinToString(
                    separator = ","
                )
            }
        } catch (ex: Exception) {
            // When reading the path fails, the whole uri string split on "/" becomes the unparsed
            // remainder, so nothing is reported as parsed.
            unparsedQuerySegment = uri.toString().split("/").joinToString(",")
        }

    }

    override fun filtersSectionParsed(section: String, with: String) {
        // Only the first occurrence is removed, so a value that appears twice in the query leaves
        // one copy in the unparsed remainder.
        unparsedQuerySegment = unparsedQuerySegment.replaceFirst(section, with)
    }

    private fun locationSegmentFoundParsed(string: String) {
        // Matching is by substring on the comma-joined path, so a short segment can remove text
        // from the first place it appears, even inside another segment.
        unparsedPathSegment = unparsedPathSegment.replaceFirst(string, "")
    }

    private fun removeLastSegment(uri: Uri): List<String> {
        // Caller must ensure there is at least one path segment; init rejects links without any.
        return uri.pathSegments.subList(
            0, uri.pathSegments.lastIndex
        )
    }


    private fun isFiltersComponent(component: String) = isFilterOrSort(component.split("_"))

    // It is necessary to specificy at least one valid value
    private fun isFilterOrSort(components: List<String>): Boolean {
        return components.any {
            it.isSort() || it.isPriceFilter() || it.isBedroomFilter() || it.isPropertyType() || it.isBathroomFilter() || it.isPetFilter() || it.isVirtualTourFilter() || it.isDealsFilter() || it.isSqftFilter() || it.isAmenitiesFilter()
        }
    }


    private fun String.isSort(): Boolean {
        return sortValues.contains(this)
    }

    private fun String.isPriceFilter(): Boolean {
        return this.contains(maxPriceKey) || this.contains(minPriceKey)
    }

    private fun String.isBedroomFilter(): Boolean {
        // Substring matching, so any value containing "studio" counts as a bedroom filter.
        return this.contains("studio") || this.contains("-bedroom")
    }

    private fun String.isBathroomFilter(): Boolean {
        return this.contains("-bathroom")
    }

    private fun String.isVirtualTourFilter(): Boolean {
        return this == "virtual-tours"
    }

    private fun String.isDealsFilter(): Boolean {
        return this == "rent-deals-specials"
    }

    private fun String.isSqftFilter(): Boolean {
        return this.contains("sqft-min-") || this.contains("sqft-max-")
    }

    /**
     * Parses the number after the last "-" of a range item such as min-price-749
     * @param rangeItem the tag the string must contain, e.g. min-price- or sqft-max-
     * @return the parsed value, or null if the tag is missing or the value is not a number.
     */
    private fun String.toRangeItem(rangeItem: String): Double? {
        return try {
            if (this.contains(rangeItem))
                // Only the text after the last "-" is read, so "min-price-749" gives 749.0 and a
                // non-number gives null through the catch.
                this.split("-").last().toDouble()
            else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val minPriceKey = "min-price-"
        private const val maxPriceKey = "max-price-"
        private const val minSqftKey = "sqft-min-"
        private const val maxSqftKey = "sqft-max-"
    }
}
