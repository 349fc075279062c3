/*
 * Turns an AG web URI into a search: a location slug, an optional listing id, filters and a sort,
 * while tracking which parts of the path were not understood. Construction does all the work: the
 * init block reads the property-type query, splits the path into a comma-joined location string
 * and a filter string, then parse() sends the path to one location parser. Each location parser
 * walks a LocationBuilder through the segments. As filters, sorts and location segments are
 * recognised, they are deleted from those two strings, and unparsedUriSegments reports whatever
 * remains. Any failure while parsing surfaces as a RentException with MALFORMED_URL.
 */
package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Sort

/**
 * This class parses an AG deeplink into the location slug, listing id,
 * filters and sort used for the search.
 *
 * @property unparsedUriSegments a string containing all uri segments
 * that could not be parsed. Location and Filter segments are comma separate.
 */
class AGDeeplinkBuilder(
    private val uri: Uri
) : DeeplinkBuilder() {


    /**
     * Rebuilt on every read from the two leftover strings: filter leftovers are split on "-" and
     * location leftovers on ",", blanks are dropped, and the rest is joined by ",". With "abc"
     * left in the location and "x-y" left in the filters, it returns "abc,x,y"; with nothing left
     * it returns null.
     */
    override var unparsedUriSegments: String? = null
        get() {
            val filterSegments =
                unparsedFiltersSegment.split("-")
                    .filterNot { it.isBlank() }
            val segments =
                unparsedLocationSegment.split(",")
                    .filterNot { it.isBlank() }
                    .plus(filterSegments)
            return segments.ifEmpty { null }?.joinToString(",")
        }

    /**
     * Path segments joined by "," that are still awaiting recognition; the parsers remove matched
     * text from it.
     */
    private var unparsedLocationSegment = ""
    /**
     * The last path segment when it holds filters or a sort; recognised pieces are removed from
     * it.
     */
    private var unparsedFiltersSegment = ""
    /**
     * Set from the property-type query before parse() runs, so each location parser's
     * property-type step uses it instead of the path segment.
     */
    internal var trailingPropertyType: PropertyType? = null


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields above, or their empty-string initializers would wipe what parsing
     * stores.
     */
    init {
        trailingPropertyType = uri.getQueryParameter("property-type")?.let { queryParameter ->
            queryParameter.toPropertyType()?.also {
                filtersSectionParsed("property-type=".plus(queryParameter))
            }
        }
        // A URI with no path is rejected here, before loadUnparsedUriSegments and parse() run.
        if (uri.pathSegments.isEmpty()) throw RentException(error = DeeplinkError.MALFORMED_URL)
        loadUnparsedUriSegments()
        parse()
    }


    /** AG URL Structure
     * /p/apartments/state/city/poi : POI
     * /schools/state/city/school
     * /schools/state/districts/school
     * /counties/state/county
     * /neighborhoods/state/city/hood
     * /state/city/<listingId> : Listing
     * */
    private fun parse() = try {
        /** There are 2 possible uri formats
         *  <location>
         *  -or-
         *  <location>/<filters>-<sort>
         */
        val lastSegment = uri.lastPathSegment
        if (lastSegment != null && lastSegment.isFilterOrSort()) {
            uri.lastPathSegment.toString().apply {
                // Filters are parsed before the location because parseFilters assigns filters
                // outright, while the location parsers add property types onto whatever filters
                // already exist; the reverse order would lose those types.
                parseFilters(this)
                parseSort(this)
                // With a single path segment this passes an empty list, which makes the location
                // parser throw and ends in MALFORMED_URL.
                parseLocation(uri.removeLastSegment())
            }
        } else parseLocation(uri.pathSegments)
    } catch (e: Exception) {
        // Any error from the parsers, such as first() on a path too short for its layout, is
        // rethrown as MALFORMED_URL with the cause attached.
        throw RentException(throwable = e, error = DeeplinkError.MALFORMED_URL)
    }

    /**ag.com URI format:
     * /state/city/... (sub cities)
     * /p/state/city/poi
     * /neighborhoods/state/city/hood
     * /schools/state/city/schoolName
     * /schools/state/districts/districtName
     * /counties/state/county...
     * /state/city/ListingId
     * /zip/code[-propertyType]
     */
    private fun parseLocation(components: List<String>) {
        // Each check looks for its marker anywhere in the path and the first match wins, so order
        // matters: the district check must precede the school check because every district path
        // also passes iSchool.
        val location = when {
            components.isPOI() -> parsePOI(components)
            components.isNeighborhood() -> parseNeighborhood(components)
            components.isCounty() -> parseCounty(components)
            components.isZip() -> parseZip(components)
            components.iSchoolDistrict() -> parseSchoolDistrict(components)
            components.iSchool() -> parseSchool(components)
            else -> parseStateCity(components)
        }
        // Segments read through next() are struck from the unparsed location string here; segments
        // only dropped are struck by parsePropertyType, and only when they map to a type.
        location.parsedSegments.forEach {
            locationSegmentFoundParsed(it)
        }
        slug = location.slug
        listingId = location.listingId

    }

    /**
     * /p/apartments/<state>/<city>/<poi>
     */
    private fun parsePOI(components: List<String>) = LocationBuilder(components).apply {
        next() // "p"
        // The segment after "p" is taken without recording it and handed to parsePropertyType. For
        // p/apartments/texas/austin/zilker this gives state texas, city austin, poi zilker and
        // slug p/apartments/texas/austin/zilker.
        dropNextSegment().parsePropertyType()
        state = next()
        city = next()
        poi = next()
    }

    /**
     * /schools/state/city/schoolName
     */
    private fun parseSchool(components: List<String>) = LocationBuilder(components).apply {
        // The first segment is consumed as the property type before "schools" is expected, so the
        // layout read is <type>/schools/<state>/<city>/<school>.
        dropNextSegment().parsePropertyType()
        next()  // "schools"
        state = next()
        city = next()
        school = next()
    }

    /**
     * /schools/state/districts/schoolDistrictName/
     */
    private fun parseSchoolDistrict(components: List<String>) = LocationBuilder(components).apply {
        // As in parseSchool, the first segment is read as the property type; no city is set, so
        // slug takes the district branch, giving schools/<state>/districts/<name>.
        dropNextSegment().parsePropertyType()
        next()  // "schools"
        state = next()
        next()  // "districts"
        school = next()
    }

    /**AG Site Map
     * /counties/<state>/<countyName>
     */
    private fun parseCounty(components: List<String>) = LocationBuilder(components).apply {
        // The first segment is read as the property type, then counties, state and county, giving
        // slug counties/<state>/<county>.
        dropNextSegment().parsePropertyType()
        next()  // "counties"
        state = next()
        county = next()
    }

    private fun parseNeighborhood(components: List<String>) = LocationBuilder(components).apply {
        next() // "neighborhoods"
        // Here the property type follows "neighborhoods". For neighborhoods/x/texas/austin/zilker
        // the slug is zilker-austin-tx, with the state shortened by mapStateAbbr.
        dropNextSegment().parsePropertyType()
        state = next()
        city = next()
        hood = next()
    }

    private fun parseZip(components: List<String>) = LocationBuilder(components).apply {
        next() // "zip"
        // The zip segment is read without advancing components and may carry a type after "-": in
        // 12345-x, 12345 becomes the zip and is struck, and x is parsed as a property type only if
        // isPropertyType accepts it.
        val zipAndPropertyType = this.components.first().split("-")
        zip = zipAndPropertyType.first().apply {
            locationSegmentFoundParsed(this)
        }
        if (zipAndPropertyType.size > 1 && zipAndPropertyType[1].isPropertyType()) {
            zipAndPropertyType[1].parsePropertyType()
        }
    }

    private fun parseStateCity(components: List<String>) = LocationBuilder(components).apply {
        dropNextSegment().parsePropertyType()
        state = next()
        city = next()
        // If anything is left after state and city, its last segment becomes the listing id. So
        // apartments/texas/austin/abc gives slug texas/austin and listingId abc; segments between
        // city and the last one are neither read nor marked parsed.
        if (this.components.isNotEmpty()) listingId = this.components.last().apply {
            locationSegmentFoundParsed(this)
        }
    }

    /**
     * Each check matches a whole segment anywhere in the path, not only in its expected position.
     */
    private fun List<String>.isPOI() = any { it == "p" }
    private fun List<String>.isZip() = any { it == "zip" }
    private fun List<String>.iSchool() = any { it == "schools" }
    private fun List<String>.iSchoolDistrict() = iSchool() && any { it == "districts" }
    private fun List<String>.isNeighborhood() = any { it == "neighborhoods" }
    private fun List<String>.isCounty() = any { it == "counties" }


    /**
     * A cursor over the location segments: each parser pulls segments off the front in its own
     * order and fills the matching fields, and slug is built from those fields.
     */
    internal class LocationBuilder(components: List<String>) {
        var components: List<String> = components
        var state: String? = null
        var city: String? = null
        var hood: String? = null
        var school: String? = null
        var poi: String? = null
        var listingId: String? = null
        var county: String? = null
        var zip: String? = null

        val parsedSegments = mutableListOf<String>()

        /**
         * Records the segment so parseLocation can strike it from the unparsed location string.
         */
        fun next() = dropNextSegment().also { parsedSegments.add(it) }

        /**
         * Throws NoSuchElementException when no segments remain; parse() turns that into
         * MALFORMED_URL.
         */
        fun dropNextSegment(): String {
            val segment = components.first()
            components = components.drop(1)
            return segment
        }

        /**
         * Branches are tried top to bottom. A filled poi outranks school; a school with a city
         * gives the school path and one without a city gives the district path; zip is used only
         * when no state and city pair is set. Each part is slugified first, so "New York" becomes
         * new-york.
         */
        val slug: String?
            get() = when {
                //p: apartment
                !poi.isNullOrBlank() && !state.isNullOrBlank() && !city.isNullOrBlank() ->
                    "p/apartments/${state.slugify()}/${city.slugify()}/${poi.slugify()}"
                //schools
                !school.isNullOrBlank() && !state.isNullOrBlank() && !city.isNullOrBlank() ->
                    "schools/${state.slugify()}/${city.slugify()}/${school.slugify()}"
                //district
                !school.isNullOrBlank() && !state.isNullOrBlank() ->
                    "schools/${state.slugify()}/districts/${school.slugify()}"
                //county
                !county.isNullOrBlank() && !state.isNullOrBlank() ->
                    "counties/${state.slugify()}/${county.slugify()}"
                //neighborhood
                !hood.isNullOrBlank() && !state.isNullOrBlank() && !city.isNullOrBlank() ->
                    "${hood.slugify()}-${city.slugify()}-${state.slugify().mapStateAbbr()}"
                //city/state
                !state.isNullOrBlank() && !city.isNullOrBlank() ->
                    "${state.slugify()}/${city.slugify()}"
                //Zipcode
                !zip.isNullOrBlank() -> zip.slugify()
                else -> null
            }

        private fun String?.slugify(): String? {
            return this?.replace(" ", "-")?.lowercase()
        }

        /**
         * Matches the slugified full state name, which is why the hyphenated forms appear; any
         * other value, including a two-letter code, maps to an empty string.
         */
        private fun String?.mapStateAbbr() = when (this) {
            "alabama" -> "al"
            "alaska" -> "ak"
            "arizona" -> "az"
            "arkansas" -> "ar"
            "california" -> "ca"
            "colorado" -> "co"
            "connecticut" -> "ct"
            "delaware" -> "de"
            "district-of-columbia" -> "dc"
            "florida" -> "fl"
            "georgia" -> "ga"
            "hawaii" -> "hi"
            "idaho" -> "id"
            "illinois" -> "il"
            "indiana" -> "in"
            "iowa" -> "ia"
            "kansas" -> "ks"
            "kentucky" -> "ky"
            "louisiana" -> "la"
            "maine" -> "me"
            "maryland" -> "md"
            "massachusetts" -> "ma"
            "michigan" -> "mi"
            "minnesota" -> "mn"
            "mississippi" -> "ms"
            "missouri" -> "mo"
            "montana" -> "mt"
            "nebraska" -> "ne"
            "nevada" -> "nv"
            "new-hampshire" -> "nh"
            "new-jersey" -> "nj"
            "new-mexico" -> "nm"
            "new-york" -> "ny"
            "north-carolina" -> "nc"
            "north-dakota" -> "nd"
            "ohio" -> "oh"
            "oklahoma" -> "ok"
            "oregon" -> "or"
            "pennsylvania" -> "pa"
            "rhode-island" -> "ri"
            "south-carolina" -> "sc"
            "south-dakota" -> "sd"
            "tennessee" -> "tn"
            "texas" -> "tx"
            "utah" -> "ut"
            "vermont" -> "vt"
            "virginia" -> "va"
            "washington" -> "wa"
            "west-virginia" -> "wv"
            "wisconsin" -> "wi"
            "wyoming" -> "wy"
            else -> ""
        }
    }


    /** PropertyTypes
     * A trailing property type from the query wins; otherwise the segment
     * is read, with compound types joined by "_".
     * */
    private fun String.parsePropertyType() {
        // A query property type takes precedence, and the segment itself is then neither read nor
        // marked parsed.
        if (trailingPropertyType != null) {
            updatePropertyTypeFilter(trailingPropertyType!!)
        } else {
            // A compound segment such as a_b names several types.
            val types = split("_")
            when {
            //None Compounded
                types.size == 1 -> {
                    // A lone "apartments" adds no type filter, though it is still struck from the
                    // unparsed string if it maps to a type.
                    if (types.first() != "apartments") {
                        updatePropertyTypeFilter(types.first().toPropertyType())
                    }
                    if (types.first().toPropertyType() != null) locationSegmentFoundParsed(types.first())
                }
                //Compounded
                else -> types.forEach {
                    // Each part that maps to a type is added and struck; parts that do not map are
                    // skipped and stay unparsed.
                    updatePropertyTypeFilter(it.toPropertyType())
                    if (it.toPropertyType() != null) locationSegmentFoundParsed(it)
                }
            }
        }
    }

    private fun updatePropertyTypeFilter(propertyType: PropertyType?) {
        if (propertyType != null) {
            // When filters already holds a property-type list, the new type is appended to that
            // list with add; otherwise a one-item list is made. Either way, a copy of filters, or
            // of a fresh Filters, receives it.
            val filters = filters ?: Filters()
            val types = filters.propertyType?.apply {
                add(propertyType)
            } ?: mutableListOf(propertyType)
            this.filters =
                (this.filters ?: Filters()).copy(propertyType = types)
        }
    }

    /**
     * Only "cheap" and "luxury" map to a sort; any other sort value found clears it.
     */
    private fun parseSort(filtersSegment: String) = sortValues.forEach {
        // Every sort value is checked; when several occur, the one latest in sortValues order
        // decides, and each match is struck from the filter string.
        if (filtersSegment.contains(it)) {
            sort = when (it) {
                "cheap" -> Sort.PRICE_LOW_TO_HIGH
                "luxury" -> Sort.PRICE_HIGH_TO_LOW
                else -> null
            }
            filtersSectionParsed(it)
        }
    }

    private fun parseFilters(filtersSegment: String) {
        // The six extractors fill Filters positionally; if isEmpty is true, filters becomes null,
        // replacing any earlier value.
        val filter = Filters(
            extractPriceFilter(filtersSegment),
            extractBedroomFilter(filtersSegment),
            extractBathroomFilter(filtersSegment),
            extractPetsFilter(filtersSegment),
            extractSqftFilter(filtersSegment),
            extractAmenitiesFilter(filtersSegment)
        )
        filters = filter.takeIf { !filter.isEmpty() }
    }


    private fun extractPriceFilter(filtersSegment: String): Range? {
        val min = extractValue(filtersSegment, "from-")
        val max = extractValue(filtersSegment, "under-")
        // Either bound alone is enough: under-1200 gives Range(null, 1200.0).
        return if (min == null && max == null) {
            null
        } else Range(min, max)
    }

    private fun extractBedroomFilter(filtersSegment: String): Beds? {
        val map = mapOf(
            "0-beds" to Beds.STUDIO,
            "1-beds" to Beds.ONE_BEDROOM,
            "2-beds" to Beds.TWO_BEDROOM,
            "3-beds" to Beds.THREE_BEDROOM,
            "4-beds" to Beds.FOUR_OR_MORE_BEDROOMS,
        )
        var filter: Beds? = null
        // mapOf keeps insertion order, so keys are tried from 0-beds upward, and the first
        // contained one wins and is struck; at most one bedroom value is set.
        for ((key, value) in map) {
            if (key.takeIf { filtersSegment.contains(it) }?.also {
                    filtersSectionParsed(it)
                } != null) {
                filter = value
            }
            if (filter != null) break
        }
        return filter
    }

    private fun extractBathroomFilter(filtersSegment: String): Bathrooms? {
        val map = mapOf(
            "1-baths" to Bathrooms.ONE_BATHROOM,
            "2-baths" to Bathrooms.TWO_BATHROOM,
            "3-baths" to Bathrooms.THREE_OR_MORE_BATHROOMS
        )
        var filter: Bathrooms? = null
        // Same first-match rule as bedrooms, tried from 1-baths upward.
        for ((key, value) in map) {
            if (key.takeIf { filtersSegment.contains(it) }?.also {
                    filtersSectionParsed(it)
                } != null) {
                filter = value
            }
            if (filter != null) break
        }
        return filter
    }

    private fun extractSqftFilter(filtersSegment: String): Range? {
        val min = extractValue(filtersSegment, "sqft-min-")
        val max = extractValue(filtersSegment, "sqft-max-")
        // Built like the price range, from the sqft-min- and sqft-max- values.
        return if (min == null && max == null) {
            null
        } else Range(min, max)
    }


    private fun extractAmenitiesFilter(filtersSegment: String): MutableList<Amenities>? {
        // Each listed amenity found in the segment is struck and converted; conversions returning
        // null are dropped, and an empty result becomes null.
        return amenities.mapTo(mutableListOf()) {
            if (filtersSegment.contains(it)) {
                it.also(::filtersSectionParsed)
                it.toAmenity()
            } else null
        }.filterNotNullTo(mutableListOf()).ifEmpty { null }
    }


    /**
     * <location>/<filters>-<sort>
     * <location>
     */
    override fun loadUnparsedUriSegments() = try {
        // When the last segment holds filters or a sort, it becomes the filter string and the rest
        // becomes the location string; otherwise every segment goes to the location string, joined
        // by ",".
        uri.pathSegments?.let {
            uri.lastPathSegment?.let { lastPathSegment ->
                when {
                    lastPathSegment.isFilterOrSort() -> lastPathSegment
                    else -> null
                }
            }?.let {
                unparsedFiltersSegment = it
                unparsedLocationSegment = uri.removeLastSegment().joinToString(",")
            } ?: run {
                unparsedLocationSegment = uri.pathSegments.joinToString(",")
            }

        }
    } catch (e: Exception) {
        // If reading the path throws, the whole URI text split on "/" is used as the location
        // string.
        unparsedLocationSegment = uri.toString().split('/').joinToString(",")
    }

    /**
     * Replaces the first occurrence of the section with the given text, then formats the result.
     */
    override fun filtersSectionParsed(section: String, with: String) {
        unparsedFiltersSegment =
            unparsedFiltersSegment.replaceFirst(section, with).formatUnparsedSegments()
    }


    /**
     * Plain substring removal on the comma-joined string, so it strikes the first place the text
     * occurs, even inside another segment.
     */
    private fun locationSegmentFoundParsed(segment: String) {
        unparsedLocationSegment =
            unparsedLocationSegment.replaceFirst(segment, "").formatUnparsedSegments()
    }


    /**
     * True when any filter or sort marker appears. This decides both how loadUnparsedUriSegments
     * splits the path and whether parse() reads filters.
     */
    private fun String.isFilterOrSort(): Boolean {
        return isSort() ||
                isPriceFilter() || isBedroomFilter() || isPropertyType() || isBathroomFilter() ||
                isPetFilter() || isVirtualTourFilter() || isDealsFilter() || isSqftFilter() || isAmenitiesFilter()
    }

    /**
     * Accepts a segment equal to a sort value, or one containing it with a "-" on either side.
     */
    private fun String.isSort() = (sortValues.contains(this) || sortValues.any {
        contains("$it-")
    } || sortValues.any { contains("-$it") })

    private fun String.isPriceFilter() = contains("under-") || contains("from-")
    private fun String.isBedroomFilter() = contains("-beds")
    private fun String.isBathroomFilter() = contains("-baths")
    private fun String.isVirtualTourFilter() = contains("virtual-tours")
    private fun String.isDealsFilter() = contains("rent-deals-specials")
    private fun String.isSqftFilter() = contains("sqft-min-") || contains("sqft-max-")


    // Reads the number between the tag and the next "-" and marks that part as parsed.
    private fun extractValue(segment: String, tag: String) = try {
        if (segment.contains(tag)) {
            val component = segment.substringAfter(tag)
            // The number ends at the next "-" or at the segment's end; for "from-500-under-900"
            // the tag "from-" yields 500 and "under-" yields 900.
            val valueString = component.substringBefore("-")
            // A non-numeric value throws here and yields null before anything is marked parsed.
            val value = valueString.toDouble()
            filtersSectionParsed(String.format("%1s%2s", tag, valueString))
            value
        } else null
    } catch (e: Exception) {
        null
    }


    /**
     * All path segments but the last; the list is empty when there is only one.
     */
    private fun Uri.removeLastSegment() = pathSegments.subList(0, pathSegments.lastIndex)

}
