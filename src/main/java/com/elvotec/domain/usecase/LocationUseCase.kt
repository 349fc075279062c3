package com.elvotec.domain.usecase

import com.elvotec.domain.model.Location
import com.elvotec.domain.model.LocationSearch
import com.elvotec.domain.model.Result
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.LocationService
import kotlinx.coroutines.flow.StateFlow

/**
 * The location the user searches in: the stored one, and the type-ahead search for a new one.
 */
class LocationUseCase(
    private val locationService: LocationService,
    private val localStorageService: LocalStorageService,
) {
    /**
     * This is the same StateFlow as local storage, so a stored location shows here at once.
     */
    val location: StateFlow<Location?> = localStorageService.location

    /**
     * Takes a non-null location, so a location cannot be cleared through here.
     */
    fun storeLocation(location: Location) {
        localStorageService.storeLocation(location)
    }

    suspend fun locationSearch(queryText: String, limit: Int): Result<Throwable, LocationSearch> =
        locationService.locationSearch(queryText, limit)
}
