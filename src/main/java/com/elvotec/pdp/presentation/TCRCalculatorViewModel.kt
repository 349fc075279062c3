/*
 * Loads a listing's costs and fees, builds one calculator for all units plus one per unit, and
 * keeps them updated as the user toggles fees or changes counts. The load starts in init, runs in
 * viewModelScope, and moves the state flow from Loading to Loaded or Error. The calculator map,
 * the units list and the disclaimer are filled together and cleared together by reset. Each fee
 * change is applied to every calculator: a card changes only if it contains the fee, and its cost
 * range moves by the fee amount.
 */
package com.elvotec.pdp.presentation

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.Cost
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.ListingCostsAndFees
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.pdp.presentation.features.TCRCalculator
import com.elvotec.pdp.presentation.features.TCRCalculatorCard
import com.elvotec.pdp.presentation.features.TCRCalculatorFee
import com.elvotec.pdp.presentation.features.TCRCalculatorState
import com.elvotec.pdp.presentation.features.toTCRCalculator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Key of the shared calculator entry; it sorts ahead of every unit id in units.
 */
const val ALL_UNITS: String = "all_units"

class TCRCalculatorViewModel(
    private val listingId: String,
    override val trackingUseCase: TrackingUseCase,
    private val listingsUseCase: ListingsUseCase,
) : ViewModel(), ScreenTrackingViewModel {
    private val _state = MutableStateFlow<TCRCalculatorState>(TCRCalculatorState.Idle)
    val state: StateFlow<TCRCalculatorState> = _state.asStateFlow()
    /**
     * Keys are ALL_UNITS or unit ids; being a snapshot state map, each replaced entry is
     * observable by Compose.
     */
    val calculator: SnapshotStateMap<String, TCRCalculator> = mutableStateMapOf<String, TCRCalculator>()
    /**
     * Filled only in processFees and cleared by reset, so it always mirrors the calculator keys
     * from the last load.
     */
    val units = mutableListOf<String>()
    var disclaimer: String? = null

    init {
        loadListingCostsAndFees()
    }

    private fun loadListingCostsAndFees() {
        disclaimer = null
        _state.value = TCRCalculatorState.Loading
        viewModelScope.launch {
            when (val result = listingsUseCase.getListingsFees(listingId)) {
                is Success -> processFees(result.value)
                is Failure -> _state.value = TCRCalculatorState.Error(result.reason)
            }
        }
    }

    private fun processFees(response: ListingCostsAndFees) {
        // Clears entries from any earlier load so stale unit ids do not survive.
        reset()
        disclaimer = response.disclaimer
        val shared =
            response.estimatedCostsAndFees.toTCRCalculator(
                response.disclaimer,
            )
        // The shared calculator is built first because each unit calculator is built with it
        // passed in.
        calculator[ALL_UNITS] = shared
        response.estimatedCostsAndFeesByUnit.forEach {
            // Units without an id get no entry.
            it.unitId?.let { unitId ->
                calculator[unitId] = it.toTCRCalculator(response.disclaimer, shared)
            }
        }
        // "all units" entry first, the remaining unit ids in natural order
        units.addAll(calculator.keys.sortedWith(compareBy({ if (it == ALL_UNITS) 0 else 1 }, { it })))
        if (calculator.isEmpty()) {
            reset()
            _state.value = TCRCalculatorState.Error(RentException.getNoListingFeesReturnedException(listingId))
        } else {
            _state.value = TCRCalculatorState.Loaded
        }
    }

    private fun reset() {
        calculator.clear()
        units.clear()
        disclaimer = null
    }

    fun onFeeChanged(
        fee: TCRCalculatorFee,
        selected: Boolean,
        count: Int,
    ) {
        // Iterates a copy, since entries of the live map are replaced inside the loop.
        calculator.toMap().forEach { key, value ->
            calculator[key] =
                value.copy(
                    monthly = value.monthly.update(fee, selected, count),
                    moveIn = value.moveIn.update(fee, selected, count),
                    whenUsed = value.whenUsed.update(fee, selected, count),
                )
        }
    }

    /**
     * Cards that lack the fee are returned unchanged, so their costs are not touched.
     */
    private fun TCRCalculatorCard.update(
        fee: TCRCalculatorFee,
        selected: Boolean,
        count: Int,
    ): TCRCalculatorCard =
        if (this.containsFee(fee)) {
            this.copy(
                requiredFees = requiredFees.update(fee, selected, count),
                optionalFees = optionalFees.update(fee, selected, count),
                ungroupedFees = ungroupedFees.update(fee, selected, count),
                cost = cost.update(fee, selected, count),
            )
        } else {
            this
        }

    private fun List<TCRCalculatorFee>.update(
        fee: TCRCalculatorFee,
        selected: Boolean,
        count: Int,
    ) = this.map {
        // Fees are matched by id, so every copy of the fee in any of the three lists takes the new
        // selection and count.
        if (it.id == fee.id) {
            it.copy(selected = selected, count = count)
        } else {
            it
        }
    }

    /**
     * The passed fee must carry its previous selected and count, with the new values in the
     * parameters. A bound becomes null when either the card's or the fee's matching bound is null.
     */
    private fun Cost?.update(
        fee: TCRCalculatorFee,
        selected: Boolean,
        count: Int,
    ): Cost? =
        this?.copy(
            amount =
                FeeAmount(
                    fallbackText = amount?.fallbackText,
                    min = amount?.min?.let { fee.amount?.min?.let { feeCost -> calculateCost(it, feeCost, fee.selected, fee.count, selected, count) } },
                    max = amount?.max?.let { fee.amount?.max?.let { feeCost -> calculateCost(it, feeCost, fee.selected, fee.count, selected, count) } },
                ),
        )

    /**
     * With cost 100 and fee 20: unselected to selected gives 120; selected with count 3 to
     * unselected gives 100 − 60 = 40; count 2 to 3 gives 120; count 3 to 2 gives 80.
     */
    private fun calculateCost(
        currentCost: Double,
        feeCost: Double,
        currentSelected: Boolean,
        currentCount: Int,
        selected: Boolean,
        count: Int,
    ): Double =
        if (!currentSelected && selected) {
            currentCost + feeCost
        } else if (currentSelected && !selected) {
            currentCost - (feeCost * currentCount)
        } else if (count > currentCount) {
            currentCost + feeCost
        } else if (currentCount > count) {
            currentCost - feeCost
        } else {
            currentCost
        }
}
