/*
 * Models each state of a location search (idle, loading, loaded results, empty, error or a chosen
 * location), and each state holds only the data it needs.
 */
package com.elvotec.location.presentation

import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SearchResult

sealed class LocationSearchState {
    /**
     * Saved searches default to null, so an idle state can exist before any are known.
     */
    data class Idle(
        val savedSearches: List<SavedSearch>? = null
    ) : LocationSearchState()

    data class Loaded(
        val results: SearchResult,
        val showProperties: Boolean
    ) : LocationSearchState()

    data object Loading : LocationSearchState()
    data object Error : LocationSearchState()
    data object Empty : LocationSearchState()
    data class LocationSelected(
        val location: Location
    ) : LocationSearchState()
}
