/*
 * Works with saved searches through two sources: the service's state flow of searches, and local
 * storage. The query helpers only read the flow's current value and never suspend. Saving,
 * updating and deleting go through the service and return its Result. Adding and deleting also
 * keep local storage in step. Adding records the id of an implicit search, and deleting removes
 * the local copy only after the service confirms it.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.SavedSearchService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SavedSearchUseCase(
    private val service: SavedSearchService,
    private val localStorageService: LocalStorageService,
) {
    val savedSearches: StateFlow<List<SavedSearch>> = service.savedSearches

    fun getLatestSearches(count: Int): List<SavedSearch> {
        val all = savedSearches.value
        // Keeps the order of the current list. A count larger than the list returns all of it, and
        // a negative count makes take throw.
        return all.take(count)
    }

    fun searchSavedSearches(query: String): List<SavedSearch> {
        val all = savedSearches.value
        // Matches a case-insensitive prefix on the name, so an empty query returns every saved
        // search.
        return all.filter { it.name.startsWith(query, true) }
    }

    suspend fun addSavedSearch(savedSearch: SavedSearch) {
        localStorageService.addSavedSearch(savedSearch)
        // Only implicit searches overwrite the stored implicit id. That id is what
        // getImplicitSavedSearchId exposes.
        if (savedSearch.isImplicit) {
            localStorageService.storeImplicitSavedSearchId(savedSearch.id)
        }
    }

    fun getImplicitSavedSearchId(): Flow<Int?> {
        return localStorageService.implicitSavedSearchId
    }

    suspend fun updateStoredSavedSearch(savedSearch: SavedSearch) {
        localStorageService.updateSavedSearch(savedSearch)
    }

    suspend fun saveSearch(isImplicit: Boolean = false): Result<Throwable, SavedSearch> {
        // Builds the search from the location and filters stored at this moment. Missing filters
        // become a default Filters. The bounding box is used only when a location exists and it is
        // a map location.
        val location = localStorageService.location.value
        return service.saveSearch(
            location = location,
            filters = localStorageService.filters.value ?: Filters(),
            useBbox = location?.isMapLocation() ?: false,
            isImplicit = isImplicit
        )
    }

    suspend fun updateSavedSearch(
        id: Int,
        name: String,
        notificationsEmail: Boolean,
        notificationsPush: Boolean,
    ): Result<Throwable, SavedSearch> =
        service.savedSearchUpdate(id, name, notificationsEmail, notificationsPush)

    suspend fun deleteSavedSearch(savedSearchId: Int): Result<Throwable, Boolean> {
        val result = service.deleteSavedSearch(savedSearchId = savedSearchId)
        // The local copy is removed only on a Success whose value is true. A failure or a false
        // result leaves it in place, and the result is passed on unchanged.
        if (result is Success && result.value) {
            localStorageService.removeSavedSearch(savedSearchId)
        }
        return result
    }
}
