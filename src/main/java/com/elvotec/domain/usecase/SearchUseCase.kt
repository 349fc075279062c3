/*
 * Builds the current search from the location, filters and sort held in local storage, and shares
 * it as a state flow. The store methods write back into that same storage. Sort and filter changes
 * also re-store the location with its updated flag cleared. The combined flow then picks up every
 * change and emits one new Search.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Search
import com.elvotec.domain.model.Sort
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class SearchUseCase(
    private val localStorageService: LocalStorageService
) {
    /**
     * combine waits until all three sources have emitted. The 100 ms debounce merges bursts:
     * storeSort writes the location and then the sort, and they come out as one Search. Equal
     * searches are dropped. stateIn starts collecting on the IO scope only at the first subscriber
     * and shows Search() until then.
     */
    val currentSearch: StateFlow<Search> = combine(
        localStorageService.location,
        localStorageService.filters,
        localStorageService.sort
    ) { location, filters, sort ->
        Search(
            location = location,
            filters = filters,
            sort = sort
        )
    }.debounce(100L)
        .distinctUntilChanged()
        .mapLatest { result ->
            result
        }.stateIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Lazily,
            Search()
        )

    suspend fun storeSort(sort: Sort?) {
        // Re-store the current location with the updated flag cleared, so the search reloads.
        val location: Location = localStorageService.location.value
            ?.copy(isUpdated = false) ?: Location()
        // The location is written before the sort. Both writes fall inside the debounce window, so
        // one combined Search is emitted.
        storeLocation(location)
        localStorageService.storeSort(sort)
    }

    fun storeFilters(filters: Filters?) {
        // Re-store the current location with the updated flag cleared, so the search reloads.
        val location: Location = localStorageService.location.value
            ?.copy(isUpdated = false) ?: Location()
        storeLocation(location)
        localStorageService.storeFilters(filters)
    }

    fun storeLocation(location: Location) {
        localStorageService.storeLocation(location)
    }
}
