/*
 * Holds the onboarding budget as a whole-number maximum price, seeded from and kept in step with
 * the max price of the current search. User picks arrive through onSelectValue, onQuickSelectValue
 * or clearBudget. Each writes the selection first and then calls updateFilters, which reads it
 * back from selected and stores matching filters through searchUseCase. A changed pick sends a
 * button-click tracking event before the filters are stored.
 */
package com.elvotec.onboarding.v2.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Range
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.onboarding.v2.ui.DefaultQuickSelectValues
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingV2BudgetViewModel(
    private val searchUseCase: SearchUseCase,
    override val trackingUseCase: TrackingUseCase,
) : ViewModel(), ScreenTrackingViewModel
{
    // Starts from the stored max price truncated to Int, so 749.9 becomes 749; it is 0 when
    // filters, price or max is null, and 0 means no budget.
    private val _selected: MutableStateFlow<Int> =
        MutableStateFlow(value = searchUseCase.currentSearch.value.filters?.price?.max?.toInt() ?: 0)

    val selected: StateFlow<Int> = _selected.asStateFlow()

    init {
        observeFilters()
    }

    val quickSelectValues: List<Int> = DefaultQuickSelectValues

    // Tracks only when the value differs from the current selection, but stores the filters even
    // when it is unchanged.
    fun onSelectValue(value: Int) {
        if (value != selected.value) {
            _selected.update { value }

            trackingUseCase.trackEvent(
                event = TrackingEvent.BUTTON_CLICK,
                parameters = mapOf(
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.MAX_PRICE,
                    TrackingParameterName.SCREEN to TrackingScreenName.ONBOARDING_BUDGET_V2,
                    TrackingParameterName.CLICK_TEXT to value.toString(),
                ),
            )
        }
        updateFilters()
    }

    fun onQuickSelectValue(value: Int) {
        // Tapping the quick value that is already selected toggles it off to 0 and sends no
        // tracking event.
        if (value == selected.value) {
            _selected.update { 0 }
        } else {
            _selected.update { value }
            trackingUseCase.trackEvent(
                event = TrackingEvent.BUTTON_CLICK,
                parameters = mapOf(
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.QUICK_SELECT_BUDGET,
                    TrackingParameterName.SCREEN to TrackingScreenName.ONBOARDING_BUDGET_V2,
                    TrackingParameterName.CLICK_TEXT to value.toString(),
                ),
            )
        }
        updateFilters()
    }

    fun clearBudget() {
        _selected.update { 0 }
        updateFilters()
    }

    private fun observeFilters() {
        viewModelScope.launch {
            // Only a non-null max overwrites the selection, so a search whose price or max is null
            // leaves the current selection as it is.
            searchUseCase.currentSearch.collect { search ->
                // Keep the selected budget in sync with the stored max price
                search.filters?.price?.max?.let { max ->
                    _selected.update { max.toInt() }
                }
            }
        }
    }

    // Picks one of four branches from the sign of selected and whether filters exist; a negative
    // selection matches none, so nothing is stored.
    private fun updateFilters() {
        val searchFilters = searchUseCase.currentSearch.value.filters
        if (selected.value > 0 && searchFilters != null) {
            // The price is replaced by a Range given only max, so a selection of 500 stores max =
            // 500.0.
            searchUseCase.storeFilters(
                searchFilters.copy(
                    price = Range(
                        max = selected.value.toDouble(),
                    ),
                ),
            )
        } else if (selected.value > 0 && searchFilters == null) {
            searchUseCase.storeFilters(
                Filters(
                    price = Range(
                        max = selected.value.toDouble(),
                    ),
                ),
            )
        } else if (selected.value == 0 && searchFilters == null) {
            searchUseCase.storeFilters(null)
        } else if (selected.value == 0 && searchFilters != null) {
            val newFilters = searchFilters.copy(price = null)
            // If removing the price leaves no filter set, null is stored instead of an empty
            // Filters.
            searchUseCase.storeFilters(if (newFilters.isEmpty()) null else newFilters)
        }
    }
}
