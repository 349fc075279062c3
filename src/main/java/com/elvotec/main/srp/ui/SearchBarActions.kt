package com.elvotec.main.srp.ui

import com.elvotec.domain.model.Location

/**
 * What the search bar reports: switching between list and map, opening and leaving the location
 * search, the typed query, and a location picked (the device's or a result).
 */
data class SearchBarActions(
    val onSwitchToMap: () -> Unit,
    val onSwitchToList: () -> Unit,
    val onOpenLocationSearch: () -> Unit,
    val onSearch: (String) -> Unit,
    val onBack: () -> Unit,
    val onDeviceLocationClick: (Location) -> Unit,
)
