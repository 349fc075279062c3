/*
 * Turns a listings search result into ListingsItems for display and keeps the stored location in
 * step with the response. Implementers supply only localStorageService, and every default method
 * uses it for the current location, for storing locations and for favorite flags. A response is
 * first checked against the stored location's id. It is then used either to replace the stored
 * location or to patch its changed fields. Finally it is turned into listings with map polygons, a
 * shape bounding box and zoom bounds.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.extensions.getGeoJsonParser
import com.elvotec.domain.extensions.getZoneLatLngBounds
import com.elvotec.domain.extensions.rentMapPolygons
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.RentMapConfig
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.LocalStorageService

interface ListingsSearchUseCase {

    /**
     * A response counts as current only when the request's location id equals the stored
     * location's id, and two null ids count as equal. Otherwise even a successful response becomes
     * an OUTDATED_RESPONSE failure, so a late answer to an older search is dropped. Failures that
     * are current pass through unchanged.
     */
    fun handleSearchListingsResponse(
        response: Result<Throwable, ListingsResponse>,
        location: Location?,
        overrideLocation: Boolean = false
    ): Result<Throwable, ListingsItems> =
        if (location?.id == localStorageService.location.value?.id) {
            when (response) {
                is Success -> {
                    // Store the response's location when overriding, otherwise refresh the stored location's fields
                    if (overrideLocation) localStorageService.storeLocation(
                        response.value.getLocation().copy(
                            isUpdated = true
                        )
                    ) else refreshLocationFields(response.value)
                    // Items are built with the request's location, not the one taken from the
                    // response.
                    Success(response.value.asListingsItems(location))
                }

                is Failure -> response
            }
        } else {
            Failure(RentException(error = GenericError.OUTDATED_RESPONSE))
        }

    /**
     * Starts from the stored location and copies over each non-null response field that differs
     * from it. Storage is written at most once, at the end, and only when some field changed.
     */
    private fun refreshLocationFields(listingsResponse: ListingsResponse) {
        var location = localStorageService.location.value
        var updated = false

        if (listingsResponse.seoPath != null && location?.seoPath != listingsResponse.seoPath) {
            location = location?.copy(seoPath = listingsResponse.seoPath)
            updated = true
        }

        if (listingsResponse.type != null && location?.type != listingsResponse.type) {
            location = location?.copy(type = listingsResponse.type)
            updated = true
        }

        if (listingsResponse.locationSlug != null && location?.locationSlug != listingsResponse.locationSlug) {
            location = location?.copy(locationSlug = listingsResponse.locationSlug)
            updated = true
        }

        if (listingsResponse.name != null && location?.name != listingsResponse.name) {
            location = location?.copy(name = listingsResponse.name)
            updated = true
        }

        // Coordinates are filled in only when the stored location lacks both lat and lng and the
        // response has both. Existing coordinates are never overwritten. Example: stored lat and
        // lng null, response lat 1.0 and lng 2.0, so both are copied.
        if (listingsResponse.lat != null && location?.lat == null) {
            if (listingsResponse.lng != null && location?.lng == null) {
                location = location?.copy(
                    lat = listingsResponse.lat,
                    lng = listingsResponse.lng,
                )
                updated = true
            }
        }

        // Skipping the write when nothing changed avoids storing an identical location. A write
        // also marks it isUpdated.
        if (updated) {
            localStorageService.storeLocation(
                location?.copy(
                    isUpdated = true
                )
            )
        }
    }

    /**
     * Total comes from the response's total, not from the size of the returned page. Map polygons
     * and the bounding box both come from the parsed shape file. Zoom bounds come from the
     * listings and the requested location.
     */
    private fun ListingsResponse.asListingsItems(location: Location?): ListingsItems {
        val geoJsonObject = this.shapeFile.getGeoJsonParser()
        val listingsCount = this.total
        val listings = this.listings.map { listing ->
            listing.copy(isFavorite = localStorageService.isFavorite(listing.id))
        }
        val polygonList = geoJsonObject.rentMapPolygons()
        // Only the first feature's bounding box is used; an empty feature list yields null.
        val boundingBoxList = geoJsonObject?.features?.firstOrNull()?.boundingBox
        val listingLatLngBounds = this.listings.getZoneLatLngBounds(location)
        val rentMapConfig = RentMapConfig(
            mapPolygons = polygonList,
            shapeBoundingBox = boundingBoxList,
            zoomBounds = listingLatLngBounds
        )

        return ListingsItems(
            total = listingsCount,
            listings = listings,
            mapConfig = rentMapConfig,
            hasTotalCostWithFeesMessaging = this.listings.any { it.hasTotalCostWithFeesMessaging }
        )
    }

    /**
     * Copies only these six response fields. It is used when a search overrides the stored
     * location.
     */
    private fun ListingsResponse.getLocation(): Location =
        Location(
            name = this.name,
            lat = this.lat,
            lng = this.lng,
            type = this.type,
            locationSlug = this.locationSlug,
            seoPath = this.seoPath
        )

    /**
     * The only member implementers must provide; all default methods read and write through it.
     */
    val localStorageService: LocalStorageService
}
