package com.elvotec.onboarding.v2.presentation

import androidx.lifecycle.ViewModel
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Filters
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.usecase.SearchUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The rooms step of the V2 flow: the beds and baths picked are stored in the search filters at
 * once, as the budget step stores its price. The stored filters are read as stored (the current
 * search follows them only after its debounce), so a budget just picked is kept.
 */
class OnboardingV2RoomsViewModel(
    private val searchUseCase: SearchUseCase,
    private val localStorageService: LocalStorageService,
) : ViewModel() {
    /**
     * Read once when the step opens. Later changes to the stored filters made elsewhere do not
     * reach these flows.
     */
    private val _selectedBeds = MutableStateFlow(localStorageService.filters.value?.bedrooms)
    val selectedBeds: StateFlow<Beds?> = _selectedBeds.asStateFlow()

    private val _selectedBaths = MutableStateFlow(localStorageService.filters.value?.bathrooms)
    val selectedBaths: StateFlow<Bathrooms?> = _selectedBaths.asStateFlow()

    /**
     * Null clears the bed choice. The store is updated on every pick, not when the step is left.
     */
    fun onSelectBeds(beds: Beds?) {
        _selectedBeds.value = beds
        updateFilters()
    }

    fun onSelectBaths(bathrooms: Bathrooms?) {
        _selectedBaths.value = bathrooms
        updateFilters()
    }

    /**
     * Both values are reset before the single update, so only one store call is made.
     */
    fun clearRooms() {
        _selectedBeds.value = null
        _selectedBaths.value = null
        updateFilters()
    }

    // Keeps the other stored filters; null when nothing is left.
    private fun updateFilters() {
        // Starts from the filters as stored, so the price and other fields survive. With nothing
        // stored, the defaults are the base.
        val filters = (localStorageService.filters.value ?: Filters())
            .copy(bedrooms = selectedBeds.value, bathrooms = selectedBaths.value)
        // Storing null rather than an empty filter leaves no filters once the last field is
        // cleared.
        searchUseCase.storeFilters(if (filters.isEmpty()) null else filters)
    }
}
