package com.elvotec.location.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SearchResult
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A search asks for at most 10 results. A query is sent only after typing pauses for 300 ms, and
 * the idle list shows the 3 latest searches.
 */
private const val SEARCH_LIMIT = 10
private const val RECENT_SEARCHES = 3
private const val TYPING_DEBOUNCE = 300L

/**
 * The location type-ahead: searches locations (and, over the search results, properties and saved
 * searches) as the user types, and stores the location the user picks.
 */
class LocationViewModel(
    private val locationUseCase: LocationUseCase,
    private val savedSearchUseCase: SavedSearchUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    val location: StateFlow<Location?> = locationUseCase.location

    private val _locationSearchState = MutableStateFlow<LocationSearchState>(idle())
    val locationSearchState: StateFlow<LocationSearchState> = _locationSearchState.asStateFlow()

    private var searchJob: Job? = null

    /**
     * Searches for [query] once typing pauses; a newer query cancels the one before. A blank query
     * goes back to the idle list. [isCurrentLocation] is true when the search changes the location
     * of the current results, which also offers properties and matching saved searches; onboarding
     * passes false.
     */
    fun search(query: String, isCurrentLocation: Boolean = true) {
        // The older job is cancelled first, so a stale result cannot overwrite a newer state. A
        // blank query also stops a pending search.
        searchJob?.cancel()
        if (query.isBlank()) {
            _locationSearchState.value = idle()
            return
        }
        searchJob = viewModelScope.launch {
            // A newer keystroke cancels this job during the delay, so typing "abc" quickly sends
            // only "abc".
            delay(TYPING_DEBOUNCE)
            _locationSearchState.value = LocationSearchState.Loading
            _locationSearchState.value = when (val result = locationUseCase.locationSearch(query, SEARCH_LIMIT)) {
                is Success -> {
                    // With isCurrentLocation false, saved searches are not queried and the loaded
                    // state hides properties.
                    val savedSearches = if (isCurrentLocation) savedSearchUseCase.searchSavedSearches(query) else null
                    val found = result.value
                    // Empty only when locations, properties and saved searches are all null or
                    // empty.
                    if (found.locations.isNullOrEmpty() && found.properties.isNullOrEmpty() && savedSearches.isNullOrEmpty()) {
                        LocationSearchState.Empty
                    } else {
                        LocationSearchState.Loaded(SearchResult(found, savedSearches), showProperties = isCurrentLocation)
                    }
                }
                is Failure -> LocationSearchState.Error
            }
        }
    }

    fun saveLocation(location: Location) {
        // Stops a pending search from replacing the selected state after the pick.
        searchJob?.cancel()
        locationUseCase.storeLocation(location)
        _locationSearchState.value = LocationSearchState.LocationSelected(location)
    }

    fun selectLocation(location: Location) = saveLocation(location)

    fun resetSearchState() {
        searchJob?.cancel()
        _locationSearchState.value = idle()
    }

    private fun idle() = LocationSearchState.Idle(savedSearchUseCase.getLatestSearches(RECENT_SEARCHES))
}
