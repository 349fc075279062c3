/*
 * Declares the saved search contract: one StateFlow carries the list, and saving, deleting and
 * updating are suspend calls that return a Result typed with Throwable and either the saved search
 * or a Boolean.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SavedSearch
import kotlinx.coroutines.flow.StateFlow

interface SavedSearchService {
    /**
     * The user's saved searches as stored on the device.
     */
    val savedSearches: StateFlow<List<SavedSearch>>

    /**
     * Location may be null, and useBbox and isImplicit default to false when omitted.
     */
    suspend fun saveSearch(
        location: Location?,
        filters: Filters,
        useBbox: Boolean = false,
        isImplicit: Boolean = false,
    ) : Result<Throwable, SavedSearch>
    suspend fun deleteSavedSearch(savedSearchId: Int) : Result<Throwable, Boolean>
    suspend fun savedSearchUpdate(id: Int, name: String, notificationEmail: Boolean, notificationPush: Boolean) : Result<Throwable, SavedSearch>

    fun havePushOptedInSavedSearch() : Boolean
}
