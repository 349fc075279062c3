package com.elvotec.main.srp.ui.filters

import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType

/**
 * What the filters sheet reports: each control's change, clearing, applying and leaving.
 */
data class FiltersActions(
    val onMinPriceChanged: (Int) -> Unit,
    val onMaxPriceChanged: (Int) -> Unit,
    val onBedroomValueChanged: (Beds?) -> Unit,
    val onBathroomValueChanged: (Bathrooms?) -> Unit,
    val onSquareFeetChanged: (Int) -> Unit,
    val onVirtualTourChanged: (Boolean) -> Unit,
    val onPetsValueChanged: (Pets?) -> Unit,
    val onPropertyTypeValueChanged: (PropertyType) -> Unit,
    val onAmenitiesValueChanged: (Amenities) -> Unit,
    val onClearFilters: () -> Unit,
    val onApplyFilters: () -> Unit,
    val onCancel: () -> Unit,
)
