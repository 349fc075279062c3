/*
 * Turns a deeplink Uri into a search slug and optional Filters, and tracks which parts of the link
 * it could not interpret. The init block rejects links without a non-empty geoname parameter,
 * snapshots the path segments and raw query into mutable state, then parses geoname before
 * filters. Each successful extraction calls filtersSectionParsed to cut its text out of the saved
 * query, so unparsedUriSegments ends up holding only leftover path and query pieces. Any failure
 * during parsing surfaces as a RentException with MALFORMED_URL.
 */
package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.State

class OneLinkDeeplinkBuilder(private val uri: Uri) : DeeplinkBuilder() {
    private var unparsedPathSegments = listOf<String>()
    private var unparsedQuerySegment = ""
    /**
     * Matches five digits with a non-zero first digit, e.g. 94110 but not 01234 or 9411.
     */
    private val zipRegex = Regex("^[1-9][0-9]{4}$")

    /**
     * The getter ignores the backing field: it merges path segments with the comma-split leftover
     * query, drops blank pieces, and yields null when nothing remains.
     */
    override var unparsedUriSegments: String? = null
        get() = (unparsedPathSegments + unparsedQuerySegment.split(","))
            .filter { it.isNotBlank() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(",")
        set(value) {
            field = value
        }

    init {
        if (uri.queryParameterNames.isEmpty() || uri.getQueryParameter("geoname")
                .isNullOrEmpty()
        ) {
            throw RentException(error = DeeplinkError.MALFORMED_URL)
        }
        // Must run before parse, because parsing strips text out of the query snapshot taken here.
        loadUnparsedUriSegments()
        parse()
    }

    private fun parse() {
        try {
            parseGeoname()
            parseFilters()
        } catch (e: Exception) {
            // Wraps failures such as an unknown State name, so callers see one error type.
            throw RentException(throwable = e, error = DeeplinkError.MALFORMED_URL)
        }
    }

    private fun parseGeoname() {
        // Fewer than two comma-separated parts cannot hold both a place and a state.
        val geoname = uri.getQueryParameter("geoname")
            ?.split(",")
            ?.takeIf { it.isNotEmpty() && it.size >= 2 } ?: throw RentException(error = DeeplinkError.MALFORMED_URL)
        filtersSectionParsed("geoname=")
        val unparsedGeoname = geoname.map { it.trim() }.toMutableList()
        // Only components that resolved to a non-blank value are removed; whatever remains of the
        // geoname replaces it in the leftover query.
        extractState(geoname).takeIf { it.isNotBlank() }?.also { unparsedGeoname.remove(extractStateRaw(geoname)) }
        extractCity(geoname).takeIf { it.isNotBlank() }?.also { unparsedGeoname.remove(extractCityRaw(geoname)) }
        extractZip(geoname).takeIf { it.isNotBlank() }?.also { unparsedGeoname.remove(extractZipRaw(geoname)) }
        extractNeighborhood(geoname).takeIf { it.isNotBlank() }?.also { unparsedGeoname.remove(extractNeighborhoodRaw(geoname)) }
        filtersSectionParsed(
            section = geoname.joinToString(","),
            with = unparsedGeoname.joinToString(",")
        )
        // Priority is zip, then state/city/neighborhood, then state/city. For "Mission, San
        // Francisco, CA" the slug is the slugified CA State value followed by
        // /san-francisco/mission-neighborhood; for "94110, CA" it is zip-94110; otherwise slug is
        // null.
        slug = extractZip(geoname).takeIf { it.isNotEmpty() }
            ?: extractState(geoname).takeIf { extractNeighborhood(geoname).isNotEmpty() && extractCity(geoname).isNotEmpty() }
                ?.plus("/")
                ?.plus(extractCity(geoname))
                ?.plus("/")
                ?.plus(extractNeighborhood(geoname))
                ?.plus("-neighborhood")
            ?: extractState(geoname).takeIf { extractCity(geoname).isNotEmpty() }
                ?.plus("/")
                ?.plus(extractCity(geoname))
    }

    private fun parseFilters() {
        val minPrice = uri.getQueryParameter("min_price")
        val maxPrice = uri.getQueryParameter("max_price")
        // The pets and amenities entries both read the amenities parameter, and the Filters object
        // is kept only when it is not empty.
        filters = Filters(
            price = extractPriceFilter(minPrice, maxPrice)?.also {
                // The marker is rebuilt from the number truncated to Int, so it matches the raw
                // text exactly only when the query wrote a whole number, e.g. min_price=1500.
                it.min?.also { filtersSectionParsed("min_price=${it.toInt()}") }
                it.max?.also { filtersSectionParsed("max_price=${it.toInt()}") }
            },
            bedrooms = extractBedroomFilter(uri.getQueryParameter("beds"))?.also {
                // Only the first trimmed comma item of beds is marked, so any further items stay
                // in the leftover query.
                filtersSectionParsed("beds=${extractBedroomFilterRaw(uri.getQueryParameter("beds"))}")
            },
            bathrooms = extractBathroomFilter(uri.getQueryParameter("baths"))?.also {
                filtersSectionParsed("baths=${extractBathroomFilterRaw(uri.getQueryParameter("baths"))}")
            },
            pets = uri.getQueryParameter("amenities")
                ?.split(",")
                ?.toMutableList()
                ?.let { extractPetsFilter(it) }
                ?.also {
                    filtersSectionParsed("amenities=")
                },
            amenities = uri.getQueryParameter("amenities")
                ?.split(",")
                ?.toMutableList()
                ?.let { extractAmenitiesFilter(it) }
                ?.also {
                    filtersSectionParsed("amenities=")
                },
            propertyType = uri.getQueryParameter("property_type")
                ?.split(",")
                ?.toMutableList()
                ?.let { extractPropertyTypeFilter(it) }
                ?.also {
                    filtersSectionParsed("property_type=")
                }
        ).takeIf { !it.isEmpty() }
    }

    private fun extractPriceFilter(minPriceString: String?, maxPriceString: String?): Range? {
        if (minPriceString == null && maxPriceString == null) {
            return null
        }
        // If either bound fails to parse as a Double, the whole price range is dropped, including
        // the valid bound.
        return try {
            Range(
                min = minPriceString?.toDouble(),
                max = maxPriceString?.toDouble(),
            )
        } catch (_: Exception) {
            null
        }
    }

    private fun extractBedroomFilter(bedsString: String?) =
        extractBedroomFilterRaw(bedsString)?.let { it.toBedroom() }

    private fun extractBedroomFilterRaw(bedsString: String?) =
        bedsString?.split(",")?.get(0)?.trim()

    private fun extractBathroomFilter(baths: String?) =
        extractBathroomFilterRaw(baths)?.let { it.toBathroom() }

    private fun extractBathroomFilterRaw(baths: String?) =
        baths?.split(",")?.get(0)?.trim()

    override fun loadUnparsedUriSegments(): Unit? {
        return try {
            unparsedPathSegments = uri.pathSegments ?: return null
            // Parameters are joined with commas so the getter can split them back into one piece
            // per key=value pair.
            unparsedQuerySegment =
                uri.query
                    ?.split("&")
                    ?.joinToString(",")
                    .orEmpty()
            Unit
        } catch (_: Exception) {
            // On failure, falls back to splitting the whole Uri string on slashes and leaves the
            // query snapshot as it was.
            unparsedPathSegments = uri.toString().split("/")
            Unit
        }
    }

    override fun filtersSectionParsed(section: String, with: String) {
        unparsedQuerySegment =
            unparsedQuerySegment.replace(section, with).formatUnparsedSegments()
    }

    private fun String.slugify(): String = this.lowercase().replace(" ", "-")

    private fun String.isZip(): Boolean = this.matches(zipRegex)

    /**
     * State.valueOf throws when the last part names no State constant, and parse turns that into
     * MALFORMED_URL.
     */
    private fun extractState(geoname: List<String>) =
        State.valueOf(extractStateRaw(geoname).uppercase()).value.slugify()

    private fun extractStateRaw(geoname: List<String>) =
        geoname.last().trim()

    private fun extractZip(geoname: List<String>) =
        extractZipRaw(geoname).takeIf { it.isZip() }?.let { "zip-$it" }.orEmpty()

    /**
     * With three parts the middle one holds the zip or city; otherwise the first part does. For
     * two parts, zip and city therefore read the same text, and isZip decides which of them is
     * non-empty.
     */
    private fun extractZipRaw(geoname: List<String>) =
        if (geoname.size == 3) geoname[1].trimStart().trimEnd() else geoname.first().trimStart()
            .trimEnd()

    private fun extractCity(geoname: List<String>) =
        extractCityRaw(geoname).takeIf { !it.isZip() }?.slugify().orEmpty()

    private fun extractCityRaw(geoname: List<String>) =
        if (geoname.size == 3) geoname[1].trimStart().trimEnd() else geoname.first().trimStart()
            .trimEnd()

    private fun extractNeighborhood(geoname: List<String>) =
        extractNeighborhoodRaw(geoname).takeIf { it.isNotBlank() }?.slugify().orEmpty()

    /**
     * Only a three-part geoname carries a neighborhood, in its first position.
     */
    private fun extractNeighborhoodRaw(geoname: List<String>) =
        if (geoname.size == 3) geoname.first().trimStart().trimEnd() else ""
}
