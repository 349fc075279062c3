/*
 * Holds an editable draft of search filters as one state flow per filter kind, seeded from the
 * search use case's current search and reloaded each time that search emits. Every setter changes
 * its flow and then calls onFiltersChanged, which asks the listings use case for the number of
 * matching listings and publishes it in listingCount. applyFilters turns the flows into a Filters
 * value through getFilters, or null when nothing is set, and stores it in the search use case.
 * clearFilters empties the draft without storing it, and resetFilters drops unsaved edits by
 * reloading the stored filters.
 */
package com.elvotec.main.srp.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.extensions.isAG
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Budget
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FiltersViewModel(
    private val searchUseCase: SearchUseCase,
    private val listingUseCase: ListingsUseCase,
    override val trackingUseCase: TrackingUseCase
) : ViewModel(), ScreenTrackingViewModel {

    private val _budget = MutableStateFlow(Budget.default)
    val budget = _budget.asStateFlow()

    private val _beds = MutableStateFlow<Beds?>(null)
    val beds = _beds.asStateFlow()

    private val _baths = MutableStateFlow<Bathrooms?>(null)
    val baths = _baths.asStateFlow()

    private val _sqft = MutableStateFlow(0)
    val sqft = _sqft.asStateFlow()

    private val _pets = MutableStateFlow<Pets?>(null)
    val pets = _pets.asStateFlow()

    private val _propertyType = MutableStateFlow<List<PropertyType>>(emptyList())
    val propertyType = _propertyType.asStateFlow()

    private val _amenities = MutableStateFlow<List<Amenities>?>(null)
    val amenities = _amenities.asStateFlow()

    private val _listingsCount = MutableStateFlow(0)
    val listingCount = _listingsCount.asStateFlow()

    /**
     * Compose state that counts the filter kinds in the loaded search, not in the draft. Only
     * initFilters sets it. For example, a price plus two amenities gives 2.
     */
    var filtersCount by mutableIntStateOf(0)

    init {
        // Reads the current value at once, so every flow holds the stored filters before the
        // collector below starts.
        initFilters(searchUseCase.currentSearch.value.filters)
        observeFilters()
    }

    fun setMinPrice(min: Int) {
        // The lambda ignores its argument and reads budget.value, which is the same flow, so the
        // new Budget comes from the current one.
        _budget.update { budget.value.onMinValueChanged(min) }
        onFiltersChanged()
    }

    fun setMaxPrice(max: Int) {
        _budget.update {
            budget.value.onMaxValueChanged(max)
        }
        onFiltersChanged()
    }

    fun onSelectBedroom(beds: Beds?) {
        _beds.update { beds }
        onFiltersChanged()
    }

    fun onSelectBathroom(bath: Bathrooms?) {
        _baths.update { bath }
        onFiltersChanged()
    }

    fun onSelectSquareFeet(sqft: Int) {
        _sqft.update { sqft }
        onFiltersChanged()
    }

    fun onSelectTour(selected: Boolean) {
        _amenities.update {
            // Adding never creates a duplicate. Removing from a null list keeps it null.
            if (selected) amenities.value.addAmenity(Amenities.VIRTUAL_TOURS)
            else amenities.value.removeAmenity(Amenities.VIRTUAL_TOURS)
        }
        onFiltersChanged()
    }

    fun onSelectPets(pets: Pets?) {
        _pets.update { pets }
        onFiltersChanged()
    }

    fun onSelectPropertyType(type: PropertyType) {
        // Toggles the type: it is removed if already in the list and appended if not.
        _propertyType.update { list ->
            if (list.contains(type)) list - type
            else list + type
        }
        onFiltersChanged()
    }

    fun onSelectAmenity(amenity: Amenities) {
        _amenities.update {
            // Toggles the amenity. On a null list the contains check is false, so a one-item list
            // is created.
            amenities.value.onAmenityChanged(amenity)
        }
        onFiltersChanged()
    }

    fun applyFilters() {
        // Stores null when the draft is empty, which replaces whatever filters the search held.
        searchUseCase.storeFilters(getFilters())

        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.APPLY_FILTERS,
                TrackingParameterName.SCREEN to TrackingScreenName.FILTERS,
                TrackingParameterName.REFINEMENTS to (getFilters()?.toRefinements(isAG()) ?: ""),
            )
        )
    }

    fun applyExternalFilters(filters: Filters) {
        // The draft flows are not touched here. They change only if currentSearch emits afterwards
        // and the collector reloads them.
        searchUseCase.storeFilters(filters)
    }

    /**
     * Resets only the draft. Nothing is stored and filtersCount keeps its value until applyFilters
     * or resetFilters.
     */
    fun clearFilters() {
        _budget.update { Budget.default }
        _beds.update { null }
        _baths.update { null }
        _sqft.update { 0 }
        _pets.update { null }
        _amenities.update { null }
        _propertyType.update { emptyList() }
        onFiltersChanged()

        trackingUseCase.trackEvent(
            event = TrackingEvent.BUTTON_CLICK,
            parameters = mapOf(
                TrackingParameterName.CLICK_TYPE to TrackingClickType.CLEAR_FILTERS,
                TrackingParameterName.SCREEN to TrackingScreenName.FILTERS
            )
        )
    }

    fun resetFilters() {
        initFilters(searchUseCase.currentSearch.value.filters)
    }

    private fun observeFilters() {
        viewModelScope.launch {
            // Runs for the life of viewModelScope. Each emission overwrites the whole draft, so
            // unsaved edits are lost.
            searchUseCase.currentSearch.collect { search ->
                initFilters(search.filters)
            }
        }
    }

    private fun isEmptyFilters(): Boolean {
        // A zero budget bound or zero square feet counts as unset, and so does an empty amenity
        // list.
        return budget.value.minValue == 0 &&
                budget.value.maxValue == 0 &&
                beds.value == null &&
                baths.value == null &&
                sqft.value == 0 &&
                (amenities.value == null || amenities.value.isNullOrEmpty()) &&
                pets.value == null &&
                propertyType.value.isEmpty()
    }

    // Returns null when no filter is set
    private fun getFilters(): Filters? {
        // Example: with only 1200 square feet chosen, the result has squareFeet = Range(min =
        // 1200.0), price from budget.value.price and every other field null.
        if (isEmptyFilters()) return null
        else {
            return Filters(
                price = budget.value.price,
                bedrooms = beds.value,
                bathrooms = baths.value,
                pets = pets.value,
                squareFeet = if (sqft.value > 0) Range(min = sqft.value.toDouble()) else null,
                amenities = amenities.value.let {
                    // An empty list becomes null, so an empty list and no list produce the same
                    // Filters.
                    if (it.isNullOrEmpty()) null else it.toMutableList()
                },
                propertyType = if (propertyType.value.isNotEmpty()) propertyType.value.toMutableList() else null
            )
        }
    }

    private fun onFiltersChanged() {
        viewModelScope.launch {
            // An empty draft queries with a default Filters() instead of null. Each call launches
            // its own coroutine.
            val result = listingUseCase.getListingsCountByFilter(getFilters() ?: Filters())

            when (result) {
                is Success -> _listingsCount.update { result.value }
                is Failure -> _listingsCount.update { 0 }
            }
        }
    }

    private fun initFilters(filters: Filters?) {
        // Missing bounds become 0, and toInt truncates decimals, so a max of 1500.9 loads as 1500.
        _budget.update { budget.value.getBudget(filters?.price?.min?.toInt() ?: 0, filters?.price?.max?.toInt() ?: 0) }
        _beds.update { filters?.bedrooms }
        _baths.update { filters?.bathrooms }
        // Only the minimum of the square-feet range is read. Any maximum is dropped from the
        // draft.
        _sqft.update { filters?.squareFeet?.min?.toInt() ?: 0 }
        _amenities.update { filters?.amenities }
        _pets.update { filters?.pets }
        _propertyType.update { filters?.propertyType ?: emptyList() }
        // The count on the filters button: how many kinds of filter the search applies.
        filtersCount = listOfNotNull(
            filters?.price, filters?.bedrooms, filters?.bathrooms, filters?.pets, filters?.squareFeet,
            filters?.amenities?.ifEmpty { null }, filters?.propertyType?.ifEmpty { null },
        ).size

        // Refreshes the listing count for the filters just loaded.
        onFiltersChanged()
    }

    private fun List<Amenities>?.addAmenity(amenity: Amenities): List<Amenities> {
        // A null receiver starts a new list. The copy leaves the original list unchanged.
        val list = this?.toMutableList() ?: mutableListOf()
        if (!list.contains(amenity)) list.add(amenity)
        return list
    }

    private fun List<Amenities>?.removeAmenity(amenity: Amenities): List<Amenities>? {
        // A null receiver stays null. Removing the last item leaves an empty list, which
        // isEmptyFilters and getFilters treat as no amenities.
        val list = this?.toMutableList() ?: return null
        list.remove(amenity)
        return list
    }

    private fun List<Amenities>?.onAmenityChanged(amenity: Amenities): List<Amenities>? {
        return if (this?.contains(amenity) == true) {
            this.removeAmenity(amenity)
        } else {
            this.addAmenity(amenity)
        }
    }

}
